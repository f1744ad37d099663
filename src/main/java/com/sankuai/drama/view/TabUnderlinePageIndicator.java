/*
 * Draws a row of tabs above a thin underline bar and keeps both in step with a bound ViewPager.
 * The outer layout stacks a TabStrip over an IndicatorView. Pager callbacks write currentPosition
 * and positionOffset, and IndicatorView.onDraw reads them to place the bar. Titles must be stored
 * with setTabTitles before setViewPager, because binding is what runs updateTabs and builds one
 * DramaTabView per title. A tab click calls viewPager.setCurrentItem, the pager reports back
 * through onPageSelected, and that restyles the tabs. Most methods first ask PatchProxy.isSupport;
 * when it returns true, the call goes to accessDispatch and the body is skipped.
 */
package com.sankuai.drama.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.math.BigDecimal;

/**
 * Registers itself as the bound pager's listener and forwards each of the three pager callbacks to
 * pageChangeListener, if one is set, after updating its own state.
 */
public class TabUnderlinePageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public TabStrip tabStrip;
    public IndicatorView indicatorView;

    public int selectedPosition;                   // 当前选中页
    /**
     * Page index that the bar is drawn from. The bar's left edge is pageWidth * (currentPosition +
     * positionOffset) plus padding, so the two fields together give a fractional page position.
     */
    public int currentPosition;
    public float positionOffset;

    /**
     * Defaults to false, and only onDraw reads it. When true, the bar is cut to tabMinWidth and
     * centred in its tab instead of spanning the tab.
     */
    public boolean centerIndicator;

    public int indicatorHeight;
    public int tabPadding;
    public int normalTextColor;
    public int selectedTextColor;
    public String[] tabTitles;

    /**
     * Replaced in init by the measured width of a fixed four-character label at 14sp. The centred
     * bar uses it as its width.
     */
    public int tabMinWidth;
    public ViewPager viewPager;
    public ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * When false, tab clicks are ignored, but swiping the pager still changes pages and moves the
     * bar.
     */
    public boolean tabsEnabled;

    public TabUnderlinePageIndicator(Context context, int indicatorHeight, int tabPadding) {
        super(context);
        Object[] objArr = {context, Integer.valueOf(indicatorHeight), Integer.valueOf(tabPadding)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "11575d156601e6148fe56fc0b1fa35f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "11575d156601e6148fe56fc0b1fa35f9");
            return;
        }
        // The defaults are assigned after the PatchProxy check, so none of them is set on the
        // dispatched path. The argument values then replace the height and padding defaults.
        this.indicatorHeight = 5;
        this.tabPadding = 0;
        this.tabTitles = new String[0];
        this.tabMinWidth = 50;
        this.centerIndicator = false;
        this.tabsEnabled = true;
        this.indicatorHeight = indicatorHeight;
        this.tabPadding = tabPadding;
        init(context);
    }

    public TabUnderlinePageIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "67bd5b50a679c195402c032b8ad87bfc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "67bd5b50a679c195402c032b8ad87bfc");
            return;
        }
        this.indicatorHeight = 5;
        this.tabPadding = 0;
        this.tabTitles = new String[0];
        this.tabMinWidth = 50;
        this.centerIndicator = false;
        this.tabsEnabled = true;
        this.context = context;
        // Attributes are read by index within the styleable: 0 is the bar height (default 5px), 1
        // is the tab padding (default 0), 3 is the normal text colour (default from a colour
        // resource) and 2 is the selected colour (default rgb 33,33,33). All reads happen before
        // recycle().
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.TabUnderlinePageIndicator);
        this.indicatorHeight = obtainStyledAttributes.getDimensionPixelSize(0, 5);
        this.tabPadding = obtainStyledAttributes.getDimensionPixelSize(1, 0);
        this.normalTextColor = obtainStyledAttributes.getColor(3, getResources().getColor(R.color.drama_tab_view_text));
        this.selectedTextColor = obtainStyledAttributes.getColor(2, Color.rgb(33, 33, 33));
        obtainStyledAttributes.recycle();
        init(context);
    }

    private void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "02218123d77abff0517721fb457c72fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "02218123d77abff0517721fb457c72fd");
            return;
        }
        setOrientation(VERTICAL);
        this.tabStrip = new TabStrip(context);
        this.indicatorView = new IndicatorView(context);
        // The strip gets height 0 with weight 1, so it takes whatever height is left after the
        // fixed-height bar. For example, a 48px indicator with indicatorHeight 5 leaves the strip
        // 43px.
        addView(this.tabStrip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(this.indicatorView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.indicatorHeight));
        Paint textPaint = new Paint();
        textPaint.setTextSize(spToPx(context, 14.0f));
        // Measures the label at 14sp so the centred bar is about as wide as a typical tab caption.
        this.tabMinWidth = (int) textPaint.measureText("项目详情");
    }

    // Always converts 14sp; the size argument is not used in the computation.
    private static int spToPx(Context sp, float i) {
        Object[] objArr = {sp, Float.valueOf(14.0f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e25d8dcfa6753664566a34ec46bf50c3", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e25d8dcfa6753664566a34ec46bf50c3")).intValue();
        }
        // Adds 0.5 before truncating so the result rounds to the nearest pixel. With scaledDensity
        // 2.75: 2.75*14 = 38.5, plus 0.5 is 39.0, giving 39px.
        return (int) ((sp.getResources().getDisplayMetrics().scaledDensity * 14.0f) + 0.5f);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "736d1a1ed5509f2a671f68ae6890f4ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "736d1a1ed5509f2a671f68ae6890f4ee");
            return;
        }
        // Stored so onPageSelected can tell whether a swipe is still running. ViewPager reports 0
        // for its idle state.
        this.scrollState = i;
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageScrollStateChanged(i);
        }
    }

    public int scrollState;

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        Object[] objArr = {Integer.valueOf(i), Float.valueOf(f), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "31797d0dd5c7167881f8e1af3dd68c47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "31797d0dd5c7167881f8e1af3dd68c47");
            return;
        }
        // i is the page at the left edge and f is the fraction (0 to 1) scrolled toward the next
        // page. Halfway from page 1 to page 2 gives i=1 and f=0.5, so the bar sits 1.5 page widths
        // from the left.
        this.currentPosition = i;
        this.positionOffset = f;
        this.indicatorView.invalidate();
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageScrolled(i, f, i2);
        }
    }

    @Override
    public final void onPageSelected(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "677b18de24a442840e3ab256c2e9fec6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "677b18de24a442840e3ab256c2e9fec6");
            return;
        }
        if (this.viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        this.selectedPosition = i;
        this.viewPager.setCurrentItem(i);
        // Assumes the strip holds one DramaTabView per title, in index order, as updateTabs builds it.
        for (int i2 = 0; this.tabTitles != null && i2 < this.tabTitles.length; i2++) {
            ((DramaTabView) this.tabStrip.getChildAt(i2)).setTabSelected(i2 == i);
        }
        // Snaps the bar only when the pager is idle. During a swipe, the following onPageScrolled
        // calls move the bar smoothly, and snapping here would make it jump ahead of the finger.
        if (this.scrollState == 0) {
            this.currentPosition = i;
            this.positionOffset = 0.0f;
            this.indicatorView.invalidate();
        }
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageSelected(i);
        }
    }

    /**
     * Rebinding the same pager does nothing. Otherwise the old pager's listener is cleared, and
     * the new pager must already have an adapter, or an IllegalStateException is thrown.
     */
    public void setViewPager(ViewPager viewPager) {
        Object[] objArr = {viewPager};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "54dd49629b73b520501b9e7fed3811d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "54dd49629b73b520501b9e7fed3811d7");
        } else if (this.viewPager == viewPager) {
        } else {
            if (this.viewPager != null) {
                this.viewPager.setOnPageChangeListener(null);
            }
            if (viewPager.getAdapter() == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            }
            this.viewPager = viewPager;
            viewPager.setOnPageChangeListener(this);
            this.indicatorView.invalidate();
            // Binding is the only path in the shown code that rebuilds the tab views from
            // tabTitles.
            updateTabs();
        }
    }

    /**
     * Works like onPageSelected but always snaps the bar to i, whatever the scroll state, and does
     * not notify pageChangeListener itself. The pager's own callback may do that.
     */
    public void setCurrentItem(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "44ab49ffd7975c66897e99f9ac0ab7e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "44ab49ffd7975c66897e99f9ac0ab7e8");
            return;
        }
        if (this.viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        this.selectedPosition = i;
        this.viewPager.setCurrentItem(i);
        for (int i2 = 0; this.tabTitles != null && i2 < this.tabTitles.length; i2++) {
            ((DramaTabView) this.tabStrip.getChildAt(i2)).setTabSelected(i2 == i);
        }
        this.currentPosition = i;
        this.indicatorView.invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Only stores the array reference. The tabs are rebuilt from it on the next updateTabs, which
     * setViewPager runs only when a different pager is bound.
     */
    public void setTabTitles(String[] strArr) {
        this.tabTitles = strArr;
    }

    private void updateTabs() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a2102d9b7bb3b07a05cebb4d2a8f0619", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a2102d9b7bb3b07a05cebb4d2a8f0619");
            return;
        }
        // The old child count is read before removeAllViews, because addTabView needs it to decide
        // whether a tab is being appended.
        int childCount = this.tabStrip.getChildCount();
        this.tabStrip.removeAllViews();
        // Passing zero makes the indicator derive its page width from its own width divided by the
        // title count.
        this.indicatorView.setPageWidth(0.0f);
        // z is true when tabs already existed and the new titles outnumber them. For example, with
        // 3 old tabs and 4 titles, z is true and only the fourth tab animates in.
        boolean z = childCount > 0 && this.tabTitles.length - childCount > 0;
        if (this.tabTitles != null) {
            for (int i = 0; i < this.tabTitles.length; i++) {
                this.tabStrip.addTabView(childCount, i, this.tabTitles[i], z);
            }
            // Clamps the selection when the title list shrinks. For example, a selection of 4 with
            // 3 titles becomes 2.
            if (this.selectedPosition >= this.tabTitles.length) {
                this.selectedPosition = this.tabTitles.length - 1;
            }
        }
        // Restyles the freshly built tab views for the current selection and snaps the bar to that
        // selection.
        setCurrentItem(this.selectedPosition);
        this.tabStrip.requestLayout();
    }

    /**
     * Compares f with zero exactly through BigDecimal, so any nonzero float, however small, gives
     * 1 or -1. BigDecimal.valueOf throws NumberFormatException for NaN or infinite input. The
     * second argument does not enter the comparison.
     */
    public static int signum(float f, float f2) {
        Object[] objArr = {Float.valueOf(f), Float.valueOf(0.0f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "97d6a797e8c372c20c0d00bdbff9117f", 4611686018427387904L)) {
            int compareTo = BigDecimal.valueOf(f).compareTo(BigDecimal.valueOf(0.0));
            return compareTo == 0 ? 0 : compareTo > 0 ? 1 : -1;
        }
        return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "97d6a797e8c372c20c0d00bdbff9117f")).intValue();
    }

    /**
     * Declares no methods.
     */
    public interface TabReselectedListener {}

    /**
     * Horizontal row holding one DramaTabView per title. Children are normally weighted equally,
     * except for a tab that is being animated in.
     */
    public final class TabStrip extends LinearLayout {
        public static ChangeQuickRedirect changeQuickRedirect;
        public OnClickListener tabClickListener;
        public TabReselectedListener reselectedListener;

        /**
         * The attribute set is dropped and null is passed up. The shared click listener is built
         * here, so every tab added later reuses it.
         */
        private TabStrip(Context context, AttributeSet attributeSet) {
            super(context, null);
            Object[] objArr = {TabUnderlinePageIndicator.this, context, null};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "235fff5364582ea38d92ea4f5bf8888b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "235fff5364582ea38d92ea4f5bf8888b");
                return;
            }
            this.tabClickListener = new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    Object[] objArr2 = {view};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "3e7c606f581c13482cdf828564431c1e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "3e7c606f581c13482cdf828564431c1e");
                        return;
                    }
                    if (!tabsEnabled) {
                        return;
                    }
                    DramaTabView tabView = (DramaTabView) view;
                    // The pager's current item is read before switching, so a click on the tab
                    // that is already selected can be recognised.
                    int currentItem = viewPager.getCurrentItem();
                    int index = tabView.getIndex();
                    // Changing the pager item makes it call onPageSelected on the outer view,
                    // which updates the tab styling and the bar.
                    viewPager.setCurrentItem(index);
                    if (currentItem == index && reselectedListener != null) {
                        // the listener interface declares no callback
                    }
                }
            };
        }

        /**
         * Delegates first, so the click listener exists before this constructor's own PatchProxy
         * check runs.
         */
        public TabStrip(Context context) {
            this(context, null);
            Object[] objArr = {TabUnderlinePageIndicator.this, context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "472aeada1b363f38175a25f30b2b337f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "472aeada1b363f38175a25f30b2b337f");
            }
        }

        public final void setOnTabReselectedListener(TabReselectedListener tabReselectedListener) {
            this.reselectedListener = tabReselectedListener;
        }

        @Override // android.widget.LinearLayout, android.view.View
        public final void onMeasure(int i, int i2) {
            Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8056b359e91cc8af47ea4ee703a26386", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8056b359e91cc8af47ea4ee703a26386");
                return;
            }
            // Only an exact width spec is considered. The width is captured before super.onMeasure
            // so the old and new widths can be compared. On the first exact pass the old width is
            // 0, so any real width counts as a change.
            boolean z = View.MeasureSpec.getMode(i) == View.MeasureSpec.EXACTLY;
            int measuredWidth = getMeasuredWidth();
            super.onMeasure(i, i2);
            int measuredWidth2 = getMeasuredWidth();
            if (z) {
                if (measuredWidth != measuredWidth2) {
                    // Sets the field directly, without setPageWidth, so no recompute happens here.
                    // onDraw sees zero and derives the width from the new size.
                    indicatorView.pageWidth = 0.0f;
                    if (TabUnderlinePageIndicator.this.viewPager != null) {
                        // Re-applies the selection so the tab styling and the bar are refreshed
                        // for the new width. This is skipped until a pager is bound, because
                        // setCurrentItem throws without one.
                        TabUnderlinePageIndicator.this.setCurrentItem(TabUnderlinePageIndicator.this.selectedPosition);
                    }
                }
            }
        }

        /**
         * i is the number of tabs that existed before the rebuild, i2 is this tab's index, and z
         * marks an append.
         */
        private void addTabView(int i, final int i2, String name, boolean z) {
            Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), name, new Byte(z ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9d0a836efdd34810e332fce7188ba9c2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9d0a836efdd34810e332fce7188ba9c2");
                return;
            }
            DramaTabView tabView = new DramaTabView(getContext());
            tabView.setIndex(i2);
            tabView.setFocusable(true);
            tabView.setColors(selectedTextColor, normalTextColor);
            tabView.setOnClickListener(this.tabClickListener);
            tabView.setName(name);
            int measuredWidth = getMeasuredWidth();
            int length = tabTitles.length;
            // Only the last tab animates, and only when titles were added to an existing strip.
            // Every other tab is added with weight 1.
            if (length > i && i2 == length - 1 && z) {
                // Keeps the bar spaced by the old tab count until the animation starts. For
                // example, a 600px strip with 3 old tabs gives 200px.
                indicatorView.setPageWidth((float) measuredWidth / i);
                // Width 0 and no weight, so the new tab takes no space at first and the weighted
                // tabs share the full width.
                addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
                // Grows the tab to the strip width divided by the new count. For example, 600 / 4
                // = 150px.
                animateTabWidth(tabView, i, measuredWidth, 0, measuredWidth / length);
                return;
            }
            // Weight 1 with width 0 gives each tab an equal share of the strip's width.
            addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        }

        private void animateTabWidth(final DramaTabView tabView, final int i, final int i2, int i3, int i4) {
            Object[] objArr = {tabView, Integer.valueOf(i), Integer.valueOf(i2), 0, Integer.valueOf(i4)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a83324ef8aaee7a125deda5bb4814e65", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a83324ef8aaee7a125deda5bb4814e65");
                return;
            }
            // The animation always runs from 0 up to i4.
            ValueAnimator ofInt = ValueAnimator.ofInt(0, i4);
            ofInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    Object[] objArr2 = {valueAnimator};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "9298884db29db0015d7f25ee24038ea8", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "9298884db29db0015d7f25ee24038ea8");
                        return;
                    }
                    int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                    ViewGroup.LayoutParams layoutParams = tabView.getLayoutParams();
                    layoutParams.width = intValue;
                    // Splits the width the new tab has not yet taken among the old tabs. With a
                    // 600px strip, 3 old tabs and a frame value of 90, this gives (600-90)/3 =
                    // 170. At the end value of 150, it gives (600-150)/3 = 150, which matches the
                    // new per-tab width.
                    indicatorView.setPageWidth((i2 - intValue) / i);
                    tabView.setLayoutParams(layoutParams);
                }
            });
            // Runs for 300ms after a 1000ms delay, so the layout settles before the new tab slides
            // in.
            ofInt.setDuration(300L);
            ofInt.setStartDelay(1000L);
            ofInt.start();
        }
    }

    /**
     * Draws one filled rectangle as the selection bar, positioned from the outer view's scroll
     * fields.
     */
    public final class IndicatorView extends View {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Width of one page slot in pixels. Zero means it must be derived from the view's width on
         * the next set or draw.
         */
        public float pageWidth;
        public Paint paint;

        public IndicatorView(Context context) {
            super(context);
            Object[] objArr = {TabUnderlinePageIndicator.this, context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5811dd9578a125f9c02ccc87207e0dee", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5811dd9578a125f9c02ccc87207e0dee");
                return;
            }
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setColor(getResources().getColor(R.color.my_theme));
        }

        public final void setPageWidth(float f) {
            Object[] objArr = {Float.valueOf(f)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0835e4594c0d6ce86673071632c14871", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0835e4594c0d6ce86673071632c14871");
                return;
            }
            // A zero argument means the width is derived as content width divided by tab count,
            // using integer division. For example, 600px with no padding and 4 tabs gives 150.
            // With no titles, the zero is stored as is.
            if (TabUnderlinePageIndicator.signum(f, 0.0f) == 0 && tabTitles.length > 0) {
                this.pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / tabTitles.length;
            } else {
                this.pageWidth = f;
            }
            invalidate();
        }

        @Override // android.view.View
        public final void onDraw(Canvas canvas) {
            Object[] objArr = {canvas};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e9febab5831f2d5b63d44f48c99eaf26", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e9febab5831f2d5b63d44f48c99eaf26");
                return;
            }
            super.onDraw(canvas);
            // If the position is past the last tab, the selection is moved there and this frame is
            // skipped. setCurrentItem invalidates the view, so the next draw uses a valid index.
            if (TabUnderlinePageIndicator.this.currentPosition >= TabUnderlinePageIndicator.this.tabTitles.length) {
                TabUnderlinePageIndicator.this.setCurrentItem(TabUnderlinePageIndicator.this.tabTitles.length - 1);
                return;
            }
            if (TabUnderlinePageIndicator.signum(this.pageWidth, 0.0f) == 0) {
                this.pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / tabTitles.length;
            }
            float f2;
            float f3;
            float inset;
            // Centred mode makes the bar tabMinWidth - 2*tabPadding wide. With pageWidth 150,
            // tabMinWidth 56, no padding and position 1.0: left = 150 + (150-56)/2 = 197 and right
            // = 197 + 56 = 253.
            if (centerIndicator) {
                f2 = getPaddingLeft() + this.pageWidth * (TabUnderlinePageIndicator.this.currentPosition + TabUnderlinePageIndicator.this.positionOffset)
                        + TabUnderlinePageIndicator.this.tabPadding + (this.pageWidth - tabMinWidth) / 2.0f;
                f3 = this.pageWidth + f2 - TabUnderlinePageIndicator.this.tabPadding * 2;
                inset = this.pageWidth - tabMinWidth;
            } else {
                f2 = getPaddingLeft() + this.pageWidth * (TabUnderlinePageIndicator.this.currentPosition + TabUnderlinePageIndicator.this.positionOffset)
                        + TabUnderlinePageIndicator.this.tabPadding;
                f3 = this.pageWidth + f2;
                inset = TabUnderlinePageIndicator.this.tabPadding * 2;
            }
            float right = f3 - inset;
            // The bar fills the view's full height inside its vertical padding.
            canvas.drawRect(f2, getPaddingTop(), right, getHeight() - getPaddingBottom(), this.paint);
        }

        @Override // android.view.View
        public final void onRestoreInstanceState(Parcelable parcelable) {
            Object[] objArr = {parcelable};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4c6060cbe968ca4ca13d455919c4e83f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4c6060cbe968ca4ca13d455919c4e83f");
                return;
            }
            // Assumes the state came from onSaveInstanceState below. Any other Parcelable type
            // causes a ClassCastException.
            SavedState savedState = (SavedState) parcelable;
            super.onRestoreInstanceState(savedState.getSuperState());
            // Restores the bar position into the outer view's currentPosition. The selected tab
            // styling is not reapplied here.
            TabUnderlinePageIndicator.this.currentPosition = savedState.selectedPosition;
            requestLayout();
        }

        @Override // android.view.View
        public final Parcelable onSaveInstanceState() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5ca15f716ffdbecb982b67c51af12c11", 4611686018427387904L)) {
                return (Parcelable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5ca15f716ffdbecb982b67c51af12c11");
            }
            SavedState savedState = new SavedState(super.onSaveInstanceState());
            // Saves the bar position, currentPosition, into the field named selectedPosition.
            savedState.selectedPosition = currentPosition;
            return savedState;
        }
    }

    /**
     * Carries one int after the superclass state. writeToParcel and the Parcel constructor must
     * read and write in the same order: superclass state first, then the int.
     */
    static class SavedState extends View.BaseSavedState {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int selectedPosition;
        /**
         * Parcelable needs this static CREATOR to rebuild instances. It delegates to the Parcel
         * constructor and to a plain array allocation.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.os.Parcelable.Creator
            public final Object createFromParcel(Parcel parcel) {
                return createState(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public final Object[] newArray(int i) {
                return createStateArray(i);
            }

            private SavedState createState(Parcel parcel) {
                Object[] objArr = {parcel};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3878c91daba69c8a6295e1f435cdfb10", 4611686018427387904L)) {
                    return (SavedState) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3878c91daba69c8a6295e1f435cdfb10");
                }
                return new SavedState(parcel);
            }

            private static SavedState[] createStateArray(int i) {
                return new SavedState[i];
            }
        };

        public SavedState(Parcelable parcelable) {
            super(parcelable);
            Object[] objArr = {parcelable};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9af61574c796884d5b0c7c7d653776d8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9af61574c796884d5b0c7c7d653776d8");
            }
        }

        private SavedState(Parcel parcel) {
            super(parcel);
            Object[] objArr = {parcel};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4a66b7e36329aef9e12657d74b856a09", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4a66b7e36329aef9e12657d74b856a09");
                return;
            }
            // Read only after super(parcel) has consumed the superclass state, matching the order
            // in which writeToParcel wrote it.
            this.selectedPosition = parcel.readInt();
        }

        @Override // android.view.View.BaseSavedState, android.os.Parcelable
        public void writeToParcel(Parcel parcel, int i) {
            Object[] objArr = {parcel, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7b68313662ec32502ea99a7f34b74d8b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7b68313662ec32502ea99a7f34b74d8b");
                return;
            }
            // The superclass state is written first so the Parcel constructor reads it back before
            // the int.
            super.writeToParcel(parcel, i);
            parcel.writeInt(this.selectedPosition);
        }
    }
}
