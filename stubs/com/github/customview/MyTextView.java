// Stand-in for the CustomView library's MyTextView: a TextView drawn on a rounded, filled shape.
package com.github.customview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose background is a rounded rectangle. The fill colour, corner radius and border
 * are set first and take effect when complete() is called.
 */
public class MyTextView extends TextView {

    private int solidColor;
    private float radius;
    private boolean allLine;

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
    }

    /**
     * Corner radius in pixels.
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * Whether a 1px border in the text colour is drawn on all four sides.
     */
    public void setAllLine(boolean allLine) {
        this.allLine = allLine;
    }

    /**
     * Applies the fill colour, radius and border as the background.
     */
    public void complete() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        drawable.setCornerRadius(radius);
        if (allLine) {
            drawable.setStroke(1, getCurrentTextColor());
        }
        setBackground(drawable);
    }
}
