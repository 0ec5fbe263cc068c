/*
 * Builds a confirm dialog entirely in code, with no layout file. A caller sets the message and
 * listeners on a Builder, then calls create, which stacks the message, a divider and a row of text
 * buttons in a white vertical panel. The Builder only stores its values until create reads them,
 * so the setters must run before create, and later setter calls do not change a dialog already
 * made. Each button passes the created dialog and its button constant to the matching listener.
 */
package com.pelnodor.peihuotong.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnodor.peihuotong.R;

/**
 * Confirm dialog: a message above a "取消" / "确定" button row. Built with {@link Builder}; the
 * buttons only call their listeners, which dismiss the dialog themselves.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String message;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** Listener of "确定". */
        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        /** Listener of "取消"; without one the dialog shows only "确定". */
        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public MyDialog create() {
            // Declared final so the anonymous click listeners below can capture it and hand it to
            // the caller's listeners, which can then dismiss it.
            final MyDialog dialog = new MyDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The message gets this padding on its sides and twice it above and below.
            int pad = PhoneUtils.dip2px(context, 16);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            // A minimum width keeps a short message from shrinking the panel to the width of its
            // text.
            root.setMinimumWidth(PhoneUtils.dip2px(context, 260));

            TextView tvMessage = new TextView(context);
            tvMessage.setText(message);
            tvMessage.setTextSize(16);
            tvMessage.setTextColor(context.getResources().getColor(R.color.black_33));
            tvMessage.setGravity(Gravity.CENTER);
            tvMessage.setPadding(pad, pad * 2, pad, pad * 2);
            root.addView(tvMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            View line = new View(context);
            line.setBackgroundColor(context.getResources().getColor(R.color.gainsboro));
            // The divider is a plain view 1 px high that spans the panel.
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // The negative button is added before 确定, so it sits on the left; with no negative
            // listener only 确定 is added.
            if (negativeListener != null) {
                buttons.addView(button("取消", context.getResources().getColor(R.color.gray_66), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }));
            }
            buttons.addView(button("确定", context.getResources().getColor(R.color.red_d3), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }));
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.setContentView(root);
            return dialog;
        }

        private TextView button(String text, int color, View.OnClickListener listener) {
            int pad = PhoneUtils.dip2px(context, 12);
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextSize(16);
            tv.setTextColor(color);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, pad, pad, pad);
            // Width 0 with weight 1 shares the row equally among the buttons: two buttons get half
            // each, and a lone 确定 gets the full width.
            tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tv.setOnClickListener(listener);
            return tv;
        }
    }
}
