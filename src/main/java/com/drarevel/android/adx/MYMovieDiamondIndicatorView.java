/*
 * Draws a two-part page indicator, a short rounded bar and a longer one separated by a gap, and
 * paints a highlight that slides between them as a ViewPager scrolls. Colors and sizes come from
 * styled attributes in the three-argument constructor, with dp defaults, and setters change them
 * later by either redrawing or re-measuring. setupWithViewPager reads the page count and registers
 * a listener that writes page position plus scroll fraction into positionOffset and invalidates.
 * onDraw then turns that value into a clip window by interpolating between the two bars' edges.
 * The view's constructors and methods first offer each call to PatchProxy, which can take it over
 * and skip the body.
 */
package com.drarevel.android.adx;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MYMovieDiamondIndicatorView extends View {

    /**
     * Shared by all instances and passed to every PatchProxy check below, together with a numeric
     * id unique to each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One paint serves both the track and the highlight; its color is switched before each pass in
     * onDraw.
     */
    public Paint paint;

    /**
     * Rebuilt on every draw from the current widths and height, then reused as the shapes the
     * highlight is painted into.
     */
    public RectF shortLineRect;
    public RectF longLineRect;
    /**
     * Clip window for the highlight, spanning an interpolation between the two bars.
     */
    public RectF indicatorRect;

    public int indicatorColor; // 活动指示器颜色
    public int trackColor;     // 背景轨道颜色

    public float shortLineWidth;   //短线的宽度
    public float longLineWidth;    //长线的宽度
    public float gapWidth;         //两线之间的间隙

    public float cornerRadius;     // 线的圆角，-1 表示使用线所在高度高度的一半

    /**
     * Runs from 0 toward pageCount - 1. At 0 the highlight covers the short bar, and at 1 it
     * covers the long bar.
     */
    public float positionOffset;   //viewpager的当前位置加偏移量
    /**
     * Stays 0 until setupWithViewPager runs, so onDraw draws nothing before then.
     */
    public int pageCount;          //页面的数量


    /**
     * Delegates to the two-argument constructor, so the PatchProxy check here runs only after full
     * initialization.
     */
    public MYMovieDiamondIndicatorView(Context context) {
        this(context, null);
        Object[] array = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = MYMovieDiamondIndicatorView.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 5836903)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 5836903);
        }
    }

    public MYMovieDiamondIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] array = new Object[]{context, attrs};
        ChangeQuickRedirect changeQuickRedirect = MYMovieDiamondIndicatorView.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 8629310)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 8629310);
            return;
        }
    }

    public MYMovieDiamondIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] array = new Object[]{context, attrs, defStyleAttr};
        ChangeQuickRedirect changeQuickRedirect = MYMovieDiamondIndicatorView.changeQuickRedirect;
        // When PatchProxy handles this id, it runs in place of the body and none of the setup
        // below happens in this constructor.
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 8877667)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 8877667);
            return;
        }

        // Paint and rects are allocated once here, so onDraw creates no objects per frame.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shortLineRect = new RectF();
        longLineRect = new RectF();
        indicatorRect = new RectF();

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.drarevel_adx_diamond_IndicatorView, defStyleAttr, 0);

        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            indicatorColor = typedArray.getColor(R.styleable.drarevel_adx_diamond_IndicatorView_drarevel_adx_tiv_indicatorColor, Color.parseColor("#FF5B55"));
            trackColor = typedArray.getColor(R.styleable.drarevel_adx_diamond_IndicatorView_drarevel_adx_tiv_trackColor, Color.parseColor("#1A000000"));

            shortLineWidth = typedArray.getDimension(R.styleable.drarevel_adx_diamond_IndicatorView_drarevel_adx_tiv_shortLineWidth, DimensionUtils.dpToPx(5f));
            longLineWidth = typedArray.getDimension(R.styleable.drarevel_adx_diamond_IndicatorView_drarevel_adx_tiv_longLineWidth, DimensionUtils.dpToPx(10f));
            gapWidth = typedArray.getDimension(R.styleable.drarevel_adx_diamond_IndicatorView_drarevel_adx_tiv_gapWidth, DimensionUtils.dpToPx(2f));
            cornerRadius = typedArray.getDimension(R.styleable.drarevel_adx_diamond_IndicatorView_drarevel_adx_tiv_cornerRadius, -1f);
        } finally {
            typedArray.recycle();
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] array = new Object[]{canvas};
        ChangeQuickRedirect changeQuickRedirect = MYMovieDiamondIndicatorView.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 5473106)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 5473106);
            return;
        }

        super.onDraw(canvas);
        // With 0 or 1 pages there is nothing to indicate, which includes before any ViewPager is
        // attached.
        if (pageCount <= 1) {
            return;
        }

        // A negative radius gives pill-shaped ends. For example, a height of 6 px gives a radius
        // of 3 px.
        float radius = cornerRadius >= 0 ? cornerRadius : (getHeight() / 2.0F);

        // 绘制背景
        paint.setColor(trackColor);
        // The track goes down first so that the highlight drawn after it sits on top.
        shortLineRect.set(0, 0, shortLineWidth, getHeight());
        canvas.drawRoundRect(shortLineRect, radius, radius, paint);
        float longLineLeft = shortLineWidth + gapWidth;
        longLineRect.set(longLineLeft, 0, longLineLeft + longLineWidth, getHeight());
        canvas.drawRoundRect(longLineRect, radius, radius, paint);

        // 绘制渐变指示器
        paint.setColor(indicatorColor);
        // With short 5, gap 2 and long 10 px, the long bar spans 7 to 17. A positionOffset of 0.5
        // gives left = 0 + 7 × 0.5 = 3.5 and right = 5 + 12 × 0.5 = 11, so the window is [3.5,
        // 11].
        float indicatorLeft = interpolate(shortLineRect.left, longLineRect.left, positionOffset);
        float indicatorRight = interpolate(shortLineRect.right, longLineRect.right, positionOffset);
        indicatorRect.set(indicatorLeft, 0, indicatorRight, getHeight());
        // save/restore keeps the clip from affecting anything drawn on this canvas afterwards.
        canvas.save();
        canvas.clipRect(indicatorRect);
        // Redrawing both bars through the clip colors only the parts inside the window. The
        // highlight keeps the bars' rounded ends, and the gap stays unpainted.
        canvas.drawRoundRect(shortLineRect, radius, radius, paint);
        canvas.drawRoundRect(longLineRect, radius, radius, paint);
        canvas.restore();
    }

    public void setupWithViewPager(final ViewPager viewPager) {

        Object[] array = new Object[]{viewPager};
        ChangeQuickRedirect changeQuickRedirect = MYMovieDiamondIndicatorView.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 13661055)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 13661055);
            return;
        }

        // Without an adapter there is no page count, so the view hides itself and no listener is
        // registered.
        if (viewPager.getAdapter() == null) {
            setVisibility(GONE);
            return;
        }

        // The count is read once here, so later adapter changes do not update pageCount.
        pageCount = viewPager.getAdapter().getCount();
        if (pageCount <= 1) {
            setVisibility(GONE);
            return;
        }


        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                // Combines page index and fraction. For example, page 1 scrolled 30% toward page 2
                // stores 1.3.
                MYMovieDiamondIndicatorView.this.positionOffset = position + positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Snaps to the whole page index once a page is chosen, dropping any fractional
                // remainder.
                MYMovieDiamondIndicatorView.this.positionOffset = position + 0.0f;
                invalidate();
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Object[] array = new Object[]{widthMeasureSpec, heightMeasureSpec};
        ChangeQuickRedirect changeQuickRedirect = MYMovieDiamondIndicatorView.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 5564407)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 5564407);
            return;
        }

        // The preferred height is a fixed 3 dp and does not depend on any attribute.
        int itemHeight = DimensionUtils.dpToPx(3f);
        // With 5 + 2 + 10.4 px, the sum of 17.4 truncates to 17, and the +1 gives 18 so the
        // fractional part is not cut off.
        int itemWidth = (int) (shortLineWidth + gapWidth + longLineWidth) + 1;
        // resolveSize uses the preferred size unless the parent's spec is exact or caps it lower.
        setMeasuredDimension(resolveSize(itemWidth, widthMeasureSpec),
                resolveSize(itemHeight, heightMeasureSpec));
    }

    public void setIndicatorColor(int indicatorColor) {
        ChangeQuickRedirect changeQuickRedirect = MYMovieDiamondIndicatorView.changeQuickRedirect;
        Object[] objArr = {Integer.valueOf(indicatorColor)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13242939)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13242939);
            return;
        }
        // A color does not change the size, so a redraw is enough.
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setTrackColor(int trackColor) {

        Object[] array = new Object[]{trackColor};
        ChangeQuickRedirect changeQuickRedirect = MYMovieDiamondIndicatorView.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 14680514)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 14680514);
            return;
        }

        this.trackColor = trackColor;
        invalidate();
    }

    public void setShortLineWidth(float shortLineWidth) {
        Object[] array = new Object[]{Float.valueOf(shortLineWidth)};
        ChangeQuickRedirect changeQuickRedirect = MYMovieDiamondIndicatorView.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 3746880)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 3746880);
            return;
        }
        // Widths feed into onMeasure, so a new layout pass is requested rather than just a redraw.
        this.shortLineWidth = shortLineWidth;
        requestLayout();
    }

    public void setLongLineWidth(float longLineWidth) {
        Object[] array = new Object[]{Float.valueOf(longLineWidth)};
        ChangeQuickRedirect changeQuickRedirect = MYMovieDiamondIndicatorView.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 4784461)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 4784461);
            return;
        }
        // Changes the measured width, as with the short bar.
        this.longLineWidth = longLineWidth;
        requestLayout();
    }

    public void setGapWidth(float gapWidth) {
        Object[] array = new Object[]{Float.valueOf(gapWidth)};
        ChangeQuickRedirect changeQuickRedirect = MYMovieDiamondIndicatorView.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 4088201)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 4088201);
            return;
        }
        // The gap shifts the long bar's left edge in onDraw and adds to the measured width.
        this.gapWidth = gapWidth;
        requestLayout();
    }

    public void setCornerRadius(float cornerRadius) {
        Object[] array = new Object[]{Float.valueOf(cornerRadius)};
        ChangeQuickRedirect changeQuickRedirect = MYMovieDiamondIndicatorView.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 9761037)) {
            PatchProxy.accessDispatch(array, this, changeQuickRedirect, 9761037);
            return;
        }
        // The radius only affects drawing, not measurement. A negative value goes back to half the
        // height.
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    /**
     * Linear interpolation: a progress of 0 returns newStart and 1 returns newEnd. A progress
     * above 1 lands past newEnd, for example 0 to 7 at progress 2 gives 14.
     */
    private float interpolate(float newStart, float newEnd, float progress) {

        Object[] array = new Object[]{Float.valueOf(newStart), Float.valueOf(newEnd), Float.valueOf(progress)};
        ChangeQuickRedirect changeQuickRedirect = MYMovieDiamondIndicatorView.changeQuickRedirect;
        if (PatchProxy.isSupport(array, this, changeQuickRedirect, 5652019)) {
            return (Float) PatchProxy.accessDispatch(array, this, changeQuickRedirect, 5652019);
        }

        return newStart + ((newEnd - newStart) * progress);
    }

}
