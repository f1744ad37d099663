/*
 * Builds and colors a banner's dot row. createView makes count blank dots in a new row and keeps
 * that row, and createLayoutParams places it at the bottom center. setCurrentIndex paints each
 * dot, so it must follow createView before any dot is visible. reset drops the row, which turns
 * later setCurrentIndex calls into no-ops.
 */
package com.sankuai.common.views.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The row of dots under a banner, one per picture, the current one in the selected color.
 */
public class BannerIndicator {
    private final Context context;
    private final int dotSize;
    private int mNormalColor = Color.argb(0x99, 0xff, 0xff, 0xff);
    private int mSelectedColor = Color.WHITE;
    private LinearLayout dots;

    public BannerIndicator(Context context) {
        this.context = context;
        // Six density-independent pixels; at density 3 a dot is 18 px, with 9 px on each side, and
        // the row sits 36 px above the bottom.
        this.dotSize = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    public void setmNormalColor(int color) {
        mNormalColor = color;
    }

    public void setmSelectedColor(int color) {
        mSelectedColor = color;
    }

    public void reset() {
        dots = null;
    }

    public View createView(int count) {
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.leftMargin = dotSize / 2;
            params.rightMargin = dotSize / 2;
            dots.addView(dot, params);
        }
        return dots;
    }

    public FrameLayout.LayoutParams createLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dotSize * 2;
        return params;
    }

    public void setCurrentIndex(int index) {
        if (dots == null) {
            return;
        }
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // An index outside 0 to count - 1 leaves every dot in the normal color; the color
            // setters take effect only on the next call here.
            shape.setColor(i == index ? mSelectedColor : mNormalColor);
            dots.getChildAt(i).setBackground(shape);
        }
    }
}
