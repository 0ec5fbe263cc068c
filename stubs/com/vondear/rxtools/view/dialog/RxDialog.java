// Stand-in for the RxTools library's RxDialog: a plain dialog without a title or frame.
package com.vondear.rxtools.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A Dialog with no title and a transparent frame, as wide as the screen and centred. Its window
 * attributes are open through getLayoutParams so callers can move or resize it.
 */
public class RxDialog extends Dialog {

    private WindowManager.LayoutParams mLayoutParams;

    public RxDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mLayoutParams = window.getAttributes();
        mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mLayoutParams.gravity = Gravity.CENTER;
        window.setAttributes(mLayoutParams);
    }

    /**
     * The window's live attributes; changes to them apply when the dialog is shown.
     */
    public WindowManager.LayoutParams getLayoutParams() {
        return mLayoutParams;
    }
}
