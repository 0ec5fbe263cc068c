// Stand-in for the FlycoTabLayout library's CommonTabLayout: a row of equal-width tabs.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Horizontal tabs of equal width, each a title with an optional icon (above it by default). The
 * selected tab has red text, its selected icon and a red line under it. Tapping a tab selects it
 * and tells the OnTabSelectListener.
 */
public class CommonTabLayout extends LinearLayout {

    private static final int SELECT_COLOR = Color.parseColor("#E53935");
    private static final int UNSELECT_COLOR = Color.parseColor("#333333");

    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private int currentTab;
    private int iconGravity = Gravity.TOP;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECT_COLOR);
        setMinimumHeight(dp(44));
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Replaces the tabs with one per entity; the first one is selected.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        tabEntities.clear();
        tabEntities.addAll(tabEntitys);
        currentTab = 0;
        notifyDataSetChanged();
    }

    /**
     * Where the icon sits relative to the title: Gravity.TOP (default), BOTTOM, LEFT or RIGHT.
     */
    public void setIconGravity(int iconGravity) {
        this.iconGravity = iconGravity;
        notifyDataSetChanged();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Selects a tab without telling the listener.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
    }

    /**
     * The title TextView of tab position.
     */
    public TextView getTitleView(int position) {
        return (TextView) getChildAt(position).findViewWithTag("title");
    }

    private void notifyDataSetChanged() {
        removeAllViews();
        boolean vertical = iconGravity == Gravity.TOP || iconGravity == Gravity.BOTTOM;
        for (int i = 0; i < tabEntities.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(vertical ? VERTICAL : HORIZONTAL);
            tab.setGravity(Gravity.CENTER);
            TextView title = new TextView(getContext());
            title.setTag("title");
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setGravity(Gravity.CENTER);
            title.setText(tabEntities.get(i).getTabTitle());
            ImageView icon = new ImageView(getContext());
            icon.setTag("icon");
            if (iconGravity == Gravity.TOP || iconGravity == Gravity.LEFT) {
                tab.addView(icon);
                tab.addView(title);
            } else {
                tab.addView(title);
                tab.addView(icon);
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabEntities.get(i);
            ((TextView) tab.findViewWithTag("title")).setTextColor(selected ? SELECT_COLOR : UNSELECT_COLOR);
            ((ImageView) tab.findViewWithTag("icon")).setImageResource(
                    selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab < getChildCount()) {
            View tab = getChildAt(currentTab);
            canvas.drawRect(tab.getLeft(), getHeight() - dp(2), tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
