/*
 * Draws one dot per adapter item of the attached ViewPager, centred as a row in the view, with the
 * selected page filled and the others outlined. setViewPager registers this view as the pager's
 * page listener, and onPageSelected stores the new page and redraws, so the filled dot jumps
 * between pages rather than sliding.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dot radius is 3 dp, so at density 2 each dot is 6 px across its radius.
        this.radius = 3 * context.getResources().getDisplayMetrics().density;
        this.fillPaint.setColor(0xFFFFFFFF);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(0x99FFFFFF);
    }

    public void setViewPager(ViewPager pager) {
        // Unhooks the previous pager so it can no longer move these dots.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = pager;
        pager.addOnPageChangeListener(this);
        this.currentPage = pager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No pager or no adapter counts as zero pages, and nothing is drawn.
        int count = this.viewPager == null || this.viewPager.getAdapter() == null ? 0 : this.viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float gap = this.radius * 3;
        // Centres the row: width 300, radius 6 and 5 pages give gap 18, a span of 72 between outer
        // centres and a first centre at 114.
        float start = (getWidth() - gap * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * gap, cy, this.radius, i == this.currentPage ? this.fillPaint : this.strokePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
