/*
 * Draws a page indicator for a ViewPager: a rounded background bar across the padded width, with a
 * rounded highlight one page wide that slides as the pager scrolls. setViewPager registers the
 * view as the pager's page-change listener. The scroll callbacks store the position, offset
 * fraction and scroll state, then invalidate, and onDraw reads those fields to place the
 * highlight.
 */
package com.drarevel.android.adx;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DrarevelAdxViewPagerIndicator extends View implements AdPageChangeListener {
    /**
     * Corner radius in pixels for both bars; the constructor sets 0, which draws square corners
     * until setRadiusPx is called.
     */
    public float radius;
    public Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int pageCount;
    public int position;
    public float positionOffset;
    public int scrollState;
    public ViewPager viewPager;

    public DrarevelAdxViewPagerIndicator(Context context) {
        this(context, null);
    }

    public DrarevelAdxViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrarevelAdxViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        radius = 0;

        int defColor = context.getResources().getColor(R.color.drarevel_adx_indicator_default_bg_color);
        int defSelectedColor = context.getResources().getColor(R.color.drarevel_adx_indicator_default_selected_color);

        // Colors come from the view's styleable attributes, falling back to the resource defaults
        // read above; recycle returns the TypedArray once both are read.
        final TypedArray indicatorStyle = context.obtainStyledAttributes(attrs, R.styleable.DrarevelAdxViewPagerIndicator, defStyleAttr, 0);
        bgPaint.setColor(indicatorStyle.getColor(R.styleable.DrarevelAdxViewPagerIndicator_drarevel_adx_indicator_bg_color, defColor));
        selectedPaint.setColor(indicatorStyle.getColor(R.styleable.DrarevelAdxViewPagerIndicator_drarevel_adx_indicator_selected_color, defSelectedColor));
        indicatorStyle.recycle();

    }

    public void setRadiusPx(float radius) {
        this.radius = radius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (viewPager == null) {
            return;
        }
        // pageCount is only assigned here, so the scroll callbacks ignore updates until the first
        // draw with an attached pager.
        pageCount = viewPager.getAdapter().getCount();
        if (pageCount == 0) {
            return;
        }

        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();
        final int paddingRight = getPaddingRight();
        // Example: width 400, no padding and 4 pages give pageWidth 100; position 3 with offset
        // 0.5 gives left 350 and right 450.
        final float pageWidth = (getWidth() - paddingLeft - paddingRight) / (pageCount * 1f);
        final float left = paddingLeft + (position + positionOffset) * pageWidth;
        final float right = left + pageWidth;
        final float top = paddingTop;
        final float bottom = getHeight() - paddingBottom;

        canvas.drawRoundRect(getPaddingLeft(), top, getWidth() - paddingRight, bottom, radius, radius, bgPaint);
        // When the highlight runs past the right edge, it is split into the part up to the edge
        // and the overflow, drawn from the left padding (50 px in the example above).
        if (right > getWidth()) {
            canvas.drawRoundRect(left, top, getWidth(), bottom, radius, radius, selectedPaint);
            canvas.drawRoundRect(getPaddingLeft(), top, right - getWidth(), bottom, radius, radius, selectedPaint);
        } else {
            canvas.drawRoundRect(left, top, right, bottom, radius, radius, selectedPaint);
        }
    }

    /**
     * 回调位置信息
     * @param position              当前page位置
     * @param positionOffset        当前page偏移量百分比值
     * @param positionOffsetPixels  当前page偏移量像素值
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Taking position modulo pageCount keeps the highlight inside the bar: position 5 with 4
        // pages draws at slot 1.
        if (pageCount > 0) {
            // 根据当前page和page总数计算指示器所在位置
            this.position = position % pageCount;
            this.positionOffset = positionOffset;  // 每次滑动更新positionOffset指
            invalidate();                          // 触发onDraw()更新UI
        }
    }

    /**
     * 消除页数过渡过程的影响
     * @param position 当前page
     */
    @Override
    public void onPageSelected(int position) {
        // Applied only while idle, so a selection during a drag or settle does not override the
        // offset from onPageScrolled; the offset is reset to 0 to snap onto the page.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE && pageCount > 0) {
            this.position = position % pageCount;
            this.positionOffset = 0;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Stored for the idle check in onPageSelected.
        scrollState = i;

    }

    public void setViewPager(ViewPager viewpager) {
        // A null pager is ignored, which leaves any earlier pager attached.
        if (viewpager == null) return;
        viewPager = viewpager;
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    public final void refresh() {
        invalidate();
    }
}
