/*
 * Keeps a horizontally scrolling row of TextView tabs in step with a ViewPager. setViewPager
 * registers a page listener that records the scroll position and offset, restyles the tabs and
 * centres the selected one, then forwards each event to an optional delegate. buildTabs makes one
 * tab per adapter page from getPageTitle. A tab click tells the tab click listener before it
 * switches pages. onDraw paints a thin underline across the tab row and an indicator under the
 * current tab, which slides toward the next tab by the recorded offset. The style setters store
 * their value and then restyle, rebuild or invalidate.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的标签条：每页一个文字标签，当前页下方画指示条，点击标签切页。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    public interface IconUrlProvider {
        String getIconUrl(int position);
    }

    public interface SecondIconProvider {
        String getSecondIcon(int position);
    }

    public interface SecondTitleProvider {
        String getTextSecondTitle(int position);
    }

    public interface UpdateNumProvider {
        String getUpdateNum(int position);
    }

    public interface ImageTabProvider {
        String getTabImageUrl(int position);

        float getTabImageScale(int position);
    }

    public interface TabBadgeTextProvider {
        String getTabBadgeText(int position);
    }

    public interface TabIconUrlProvider {
        String getTabIconUrl(int position);
    }

    public interface TabUpdateNumProvider {
        String getTabUpdateNum(int position);
    }

    public interface TabConstraintTextProvider {
        String getTabConstraintText(int position);
    }

    public interface UpdateTabNumProvider {
        String getUpdateTabNum(int position);
    }

    public interface TabNumProvider extends UpdateTabNumProvider {
    }

    /**
     * 点击当前页标签走 onCurrentTabClick，点击其它标签走 onTabTapped；各名沿链转交。
     */
    public interface OnCurrentTabClickListener {
        /**
         * Each default calls only the next link in the chain, so overriding onCurrentTabClick also
         * cuts off onCurrentTabClicked and onTabReselected.
         */
        default void onCurrentTabClick(int position) {
            onCurrentTabClicked(position);
        }

        default void onCurrentTabClicked(int position) {
            onTabReselected(position);
        }

        /**
         * End of the reselect chain; it does nothing unless overridden.
         */
        default void onTabReselected(int position) {
        }

        /**
         * The tab click handler calls this for a tab other than the current page, before it
         * switches the pager, so getCurrentItem still reports the old page here.
         */
        default void onTabTapped(int position) {
            onTabClicked(position);
        }

        default void onTabClicked(int position) {
        }
    }

    public interface TabClickListener extends OnCurrentTabClickListener {
    }

    /**
     * Gets the strip's own scroll offsets from onScrollChanged, new values first, then old.
     */
    public interface OnScrollListener {
        void onScrolled(int x, int y, int oldX, int oldY);
    }

    public interface ScrollListener extends OnScrollListener {
    }

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until setViewPager is called; tab clicks do nothing without it, and updateTabStyles
     * falls back to currentPosition.
     */
    private ViewPager pager;
    /**
     * The caller's listener. Every event that pageListener gets is passed on to it after the strip
     * has updated itself.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * The listener this strip registers on pager, kept so that a later setViewPager can remove it
     * from the previous pager.
     */
    private ViewPager.OnPageChangeListener pageListener;
    private OnCurrentTabClickListener tabClickListener;
    private OnScrollListener scrollListener;
    /**
     * When set, it is drawn instead of the rectangle painted with indicatorPaint.
     */
    private Drawable indicatorDrawable;
    private ColorStateList tabTextColor;
    /**
     * The text colours of the first tab ever created, captured before any override. They restore
     * unselected tabs when only a selected colour is set.
     */
    private ColorStateList defaultTabTextColor;
    private int selectedTextColor;
    /**
     * Tells whether selectedTextColor was set, because every int is a valid colour and none can
     * mean unset.
     */
    private boolean hasSelectedTextColor;
    /**
     * The page index and the fraction toward the next page from the last onPageScrolled; onDraw
     * reads them to place the indicator.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int indicatorHeight;
    private int underlineHeight;
    private int tabPadding;
    private boolean shouldExpand;
    /**
     * When true, buildTabs posts a scroll to the current tab so it runs after the new tabs are
     * laid out.
     */
    private boolean pendingScroll;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport stretches the tab row to at least the strip's width, so expanded tabs
        // share the whole visible width.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this call the underline and indicator would
        // never be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        // Sizes come from density. Example at density 3.0: indicator 6px, underline 1px (1.5
        // truncated), and 36px of padding on each side of a tab.
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        underlineHeight = (int) (0.5f * density);
        tabPadding = (int) (12 * density);
        indicatorPaint.setColor(0xFFF03D37);
        underlinePaint.setColor(0x1A000000);
    }

    public ViewPager getViewPager() {
        return pager;
    }

    public void setViewPager(ViewPager pager) {
        // Removes the listener from the previous pager so that pager no longer drives this strip.
        if (this.pager != null && pageListener != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        // The adapter is required. The exception comes after the field is assigned and before any
        // listener is added.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Every scroll frame records where the indicator sits and requests a redraw.
                currentPosition = position;
                currentPositionOffset = positionOffset;
                invalidate();
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // On selection the tabs are restyled and the new tab is scrolled toward the
                // centre.
                updateTabStyles();
                scrollToChild(position);
                if (delegatePageListener != null) {
                    delegatePageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegatePageListener != null) {
                    delegatePageListener.onPageScrollStateChanged(state);
                }
            }
        };
        // Tabs are built only after the listener is registered, from the adapter's current titles.
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * Only gets forwarded events; the strip's own listener stays on the pager either way.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setOnCurrentTabClickListener(OnCurrentTabClickListener listener) {
        this.tabClickListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public LinearLayout getTabsContainer() {
        return tabsContainer;
    }

    /**
     * Same as getTabAt; both return null for an index outside the tabs.
     */
    public View getTabView(int position) {
        return tabsContainer.getChildAt(position);
    }

    public View getTabAt(int position) {
        return tabsContainer.getChildAt(position);
    }

    /**
     * Call this after the adapter's pages or titles change; it rebuilds every tab.
     */
    public void notifyDataSetChanged() {
        buildTabs();
    }

    public void buildTabs() {
        // Old tabs are removed first, so with no pager or adapter the strip is left empty.
        tabsContainer.removeAllViews();
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        // currentPosition is reset to the pager's page so the indicator sits under the right tab
        // before any scroll callback arrives.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
        // Posting delays the scroll until the new tabs have been laid out; before that their left
        // edges are still zero.
        if (pendingScroll) {
            post(() -> scrollToChild(currentPosition));
        }
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Only the first tab ever built supplies the default colours, and later rebuilds keep the
        // value captured then.
        if (defaultTabTextColor == null) {
            defaultTabTextColor = tab.getTextColors();
        }
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(v -> {
            if (pager == null) {
                return;
            }
            if (tabClickListener != null) {
                // The check runs before setCurrentItem, so it compares against the page shown when
                // the click happened.
                if (pager.getCurrentItem() == position) {
                    tabClickListener.onCurrentTabClick(position);
                } else {
                    tabClickListener.onTabTapped(position);
                }
            }
            // The page is switched whether or not a listener is set, even when the current tab is
            // tapped again.
            pager.setCurrentItem(position);
        });
        // With shouldExpand, each tab gets zero width and weight 1, so the tabs split the row
        // equally. Otherwise each tab is as wide as its text plus padding.
        LinearLayout.LayoutParams params = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The tab is inserted at its page index, so getChildAt(position) returns that page's tab.
        tabsContainer.addView(tab, position, params);
    }

    public void updateTabStyles() {
        // Uses the pager's page when there is a pager; before setViewPager it uses
        // currentPosition.
        int selected = pager != null ? pager.getCurrentItem() : currentPosition;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            // The selected state lets a ColorStateList from setTabTextColor show a different
            // colour on the current tab.
            child.setSelected(i == selected);
            if (child instanceof TextView) {
                TextView tab = (TextView) child;
                // Colours are applied in order: the full state list if it is set; otherwise the
                // captured default, when a selected colour exists; and last the selected colour on
                // the selected tab. Example: only the selected colour is set and tab 2 of 3 is
                // selected, so tabs 0 and 1 get the default and tab 2 gets the selected colour.
                if (tabTextColor != null) {
                    tab.setTextColor(tabTextColor);
                } else if (hasSelectedTextColor && defaultTabTextColor != null) {
                    tab.setTextColor(defaultTabTextColor);
                }
                if (hasSelectedTextColor && i == selected) {
                    tab.setTextColor(selectedTextColor);
                }
            }
        }
    }

    private void scrollToChild(int position) {
        View child = tabsContainer.getChildAt(position);
        if (child != null) {
            // Lines up the tab's centre with the strip's centre. Example: strip 1080 wide, tab at
            // left 900 and 200 wide, so the target is 900 - (1080 - 200) / 2 = 460. The scroll
            // view clamps targets that fall outside its range.
            smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
        }
    }

    public void setTabBadgeVisibility(int visibility, int position) {
        View tab = tabsContainer.getChildAt(position);
        // Changes visibility only for a child at position that is not a TextView; a missing child
        // is ignored.
        if (tab != null && !(tab instanceof TextView)) {
            tab.setVisibility(visibility);
        }
    }

    public void setUnderlineColor(int color) {
        underlinePaint.setColor(color);
        invalidate();
    }

    public void setIndicatorColorResource(int colorRes) {
        indicatorPaint.setColor(getResources().getColor(colorRes));
        invalidate();
    }

    public void setIndicatorDrawable(Drawable drawable) {
        this.indicatorDrawable = drawable;
        invalidate();
    }

    /**
     * Takes precedence over the captured default for every tab; a selected colour, if one is set,
     * still overrides the selected tab.
     */
    public void setTabTextColor(ColorStateList colors) {
        this.tabTextColor = colors;
        updateTabStyles();
    }

    public void setSelectedTextColorResource(int colorRes) {
        this.selectedTextColor = getResources().getColor(colorRes);
        this.hasSelectedTextColor = true;
        updateTabStyles();
    }

    /**
     * Stored for tabs built later and applied now to existing tabs, keeping their top and bottom
     * padding.
     */
    public void setTabPaddingLeftRight(int padding) {
        this.tabPadding = padding;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            child.setPadding(padding, child.getPaddingTop(), padding, child.getPaddingBottom());
        }
    }

    public void setShouldExpand(boolean shouldExpand) {
        // The tabs are rebuilt because the new layout params only apply to tabs created
        // afterwards.
        this.shouldExpand = shouldExpand;
        buildTabs();
    }

    public void setPendingScroll(boolean pendingScroll) {
        // Takes effect on the next buildTabs; it does not scroll by itself.
        this.pendingScroll = pendingScroll;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn, not even the underline, while there are no tabs.
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        int height = getHeight();
        // The underline spans the full width of the tab row, which can be wider than the visible
        // strip; the canvas is in scrolled coordinates, so it moves with the tabs.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, underlinePaint);
        // If currentPosition has no tab, only the underline is drawn.
        View current = tabsContainer.getChildAt(currentPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Moves both edges linearly toward the next tab. Example: current tab 0..200, next
        // 200..360, offset 0.25 gives left 0.25*200 + 0.75*0 = 50 and right 0.25*360 + 0.75*200 =
        // 240.
        if (currentPositionOffset > 0f && next != null) {
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        // The drawable gets the same bounds the rectangle would have, truncated to whole pixels.
        if (indicatorDrawable != null) {
            indicatorDrawable.setBounds((int) left, height - indicatorHeight, (int) right, height);
            indicatorDrawable.draw(canvas);
        } else {
            canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
        }
    }
}
