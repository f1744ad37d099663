/*
 * Draws one dot per banner page in a single row, the dot at position opaque white and the rest
 * half-transparent white. The view is sized from count, so setCount asks for a new layout as well
 * as a redraw, while setPosition only redraws. The layout params set in the constructor take
 * effect only inside a FrameLayout parent.
 */
package com.meituan.android.pay.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The dots under a banner: one dot a page, the current page's dot filled white, the others
 * half-transparent. It sits at the bottom centre of the banner.
 */
public class PageIndicator extends View {
    private static final float DOT_RADIUS_DP = 3f;
    private static final float DOT_GAP_DP = 6f;
    private static final float MARGIN_BOTTOM_DP = 6f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int count;
    private int position;

    public PageIndicator(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = (int) (MARGIN_BOTTOM_DP * density);
        setLayoutParams(params);
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public int getPosition() {
        return position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float diameter = 2 * DOT_RADIUS_DP * density;
        // The gap is counted only between dots, and never goes below zero, so a count of 0
        // measures as width 0. At density 2 with count 3: diameter 12, width 3*12 + 2*6*2 = 60,
        // height 12.
        int width = (int) Math.ceil(count * diameter + Math.max(0, count - 1) * DOT_GAP_DP * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) Math.ceil(diameter), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = DOT_RADIUS_DP * density;
        float step = 2 * radius + DOT_GAP_DP * density;
        // Centres sit at radius + i*step; at density 2 the step is 6 + 12 = 18, so the centres are
        // at 6, 24 and 42. A position outside 0..count-1 leaves every dot half-transparent.
        for (int i = 0; i < count; i++) {
            paint.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(radius + i * step, radius, radius, paint);
        }
    }
}
