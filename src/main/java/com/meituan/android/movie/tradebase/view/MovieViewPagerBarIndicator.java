/*
 * Draws a horizontal bar divided into one equal segment per ViewPager page, with a highlighted
 * segment that slides as pages scroll. setViewPager registers this view as the pager's page-change
 * listener. onPageScrolled and onPageSelected update the index and offset and request a redraw,
 * and onDraw turns them into rounded rectangles. pageCount is read from the pager's adapter only
 * in onDraw, so the scroll callbacks do nothing until a draw has seen a non-empty adapter.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 实现响应{@link androidx.viewpager.widget.ViewPager.OnPageChangeListener}事件的ViewPageIndicator 通过viewPager的页面滚动响应状态改变 {@link
 * #onPageScrolled(int, float, int)} {@link #onPageSelected(int)}
 */
public class MovieViewPagerBarIndicator extends View implements PageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The fraction of the way from indicatorIndex toward the next page, as reported by
     * onPageScrolled; it is 0 after an idle selection.
     */
    public float positionOffset;
    // 表示选中第几页
    public int indicatorIndex;
    /**
     * The page count cached by the last onDraw; the callbacks check that it is positive before
     * using it as a modulo divisor.
     */
    public int pageCount;

    /**
     * Corner radius in pixels; it is set to 1dp when a context is available and otherwise stays 0.
     */
    public float radius;// 圆角

    public Paint backgroundPaint;
    public Paint selectedPaint;
    public ViewPager viewPager;
    /**
     * The last state from onPageScrollStateChanged, which onPageSelected consults before moving
     * the bar.
     */
    public int scrollState;

    /**
     * Delegates to the three-argument constructor, which does all the setup.
     */
    public MovieViewPagerBarIndicator(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3026363)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3026363);
            return;
        }

    }

    public MovieViewPagerBarIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 15197660)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 15197660);
            return;
        }

    }

    public MovieViewPagerBarIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 14843550)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 14843550);
            return;
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        radius = 0;

        // Both colors default to the movie color resources, and each XML attribute that is present
        // overrides its color separately.
        if (null != context) {
            int bgPaintColor = context.getResources().getColor(R.color.movie_color_e6e6e6);
            int selectedPaintColor = context.getResources().getColor(R.color.movie_color_ff5b55);

            if (null != attrs) {
                TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerHorizontalBarIndicator,
                        defStyle, 0);
                backgroundPaint.setColor(
                        typedArray.getColor(R.styleable.ViewPagerHorizontalBarIndicator_indicator_bg_color, bgPaintColor));
                selectedPaint.setColor(typedArray
                        .getColor(R.styleable.ViewPagerHorizontalBarIndicator_indicator_selected_color, selectedPaintColor));
                typedArray.recycle();
            } else {
                backgroundPaint.setColor(bgPaintColor);
                selectedPaint.setColor(selectedPaintColor);
            }
            radius = TradeViewUtils.dpToPx(context, 1.0F);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 7071203)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 7071203);
            return;
        }

        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }

        pageCount = viewPager.getAdapter().getCount();
        if (pageCount == 0) {
            return;
        }

        // Each page gets an equal share of the content width. For example, a width of 320 with
        // 10px padding on each side and 3 pages gives 100px per segment; index 1 at offset 0.5
        // places the segment at left 160 and right 260.
        float indicatorWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (1f * pageCount);
        float left = getPaddingLeft() + (indicatorIndex + positionOffset) * indicatorWidth;
        float right = left + indicatorWidth;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();

        // draw background
        canvas.drawRoundRect(getPaddingLeft(), top, getWidth() - getPaddingRight(), bottom, radius,
                radius, backgroundPaint);

        // A segment that runs past the right edge is split in two. For example, with a width of
        // 300, no padding and 3 pages, index 2 at offset 0.5 gives left 250 and right 350, which
        // is drawn as 250–300 plus a piece at the start ending at 50, so the highlight appears to
        // wrap around.
        if (right > this.getWidth()) {
            canvas.drawRoundRect(left, top, this.getWidth(), bottom, radius, radius, selectedPaint);
            canvas.drawRoundRect(getPaddingLeft(), top, right - getWidth(), bottom, radius, radius,
                    selectedPaint);

        } else {
            // draw selected
            canvas.drawRoundRect(left, top, right, bottom, radius, radius, selectedPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (PatchProxy.isSupport(new Object[]{position, positionOffset, positionOffsetPixels}, this, changeQuickRedirect,
                858287)) {
            PatchProxy.accessDispatch(new Object[]{position, positionOffset, positionOffsetPixels}, this,
                    changeQuickRedirect, 858287);
            return;
        }

        if (pageCount > 0) {
            // The modulo brings positions beyond the page count back into range; for example,
            // position 7 with 3 pages selects segment 1.
            indicatorIndex = position % pageCount;
            this.positionOffset = positionOffset;

            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 3385700)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 3385700);
            return;
        }

        // While dragging or settling, onPageScrolled already moves the bar, so only selections
        // reported while idle snap it here, with the offset reset to 0.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            if (pageCount > 0) {
                indicatorIndex = position % pageCount;
                positionOffset = 0;

                invalidate();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.scrollState = state;
    }

    public void setViewPager(ViewPager viewPager) {
        if (PatchProxy.isSupport(new Object[]{viewPager}, this, changeQuickRedirect, 3421654)) {
            PatchProxy.accessDispatch(new Object[]{viewPager}, this, changeQuickRedirect, 3421654);
            return;
        }

        // A null pager is ignored, and any previously set pager stays attached.
        if (viewPager == null) {
            return;
        }

        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    /**
     * Forces a redraw, and the redraw reads the adapter's page count again in onDraw.
     */
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1202661)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1202661);
            return;
        }

        invalidate();
    }

}
