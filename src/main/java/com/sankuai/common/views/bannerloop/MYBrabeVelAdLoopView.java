/*
 * Shows a list of caller-supplied views as an auto-playing banner. loadSuccess hands the views to
 * a pager adapter and adds the pager as this layout's child. When there are two or more pages, it
 * also adds a bar-shaped page indicator along the bottom. Auto-play pauses while the user drags
 * and restarts when scrolling settles, and the host lifecycle drives the same stop and start on
 * pause and resume. Most methods first offer the call to the PatchProxy redirect hook and skip
 * their own body when the hook takes it. After destroyBrabeVelLoopView, starts and stops do
 * nothing and loads only clear the list.
 */
package com.sankuai.common.views.bannerloop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.adx.AutoPlayViewPager;
import com.drarevel.android.adx.DrarevelAdxViewPagerIndicator;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class MYBrabeVelAdLoopView extends FrameLayout implements LifecycleObserver {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Indicator widths are in dp and chosen by adjustIndicatorWidth: INDICATOR_MIN_WIDTH for fewer
     * than INDICATOR_LIMIT pages, INDICATOR_MAX_WIDTH otherwise.
     */
    public static final int INDICATOR_MAX_WIDTH = 100;
    public static final int INDICATOR_MIN_WIDTH = 40;
    public static final int INDICATOR_LIMIT = 5;
    /**
     * Indicator height in dp; the bottom margin default below is also in dp and equals the 7 dp
     * fallback used in createIndicator.
     */
    public static final int INDICATOR_HEIGHT = 3;
    public static final int PAGER_INDICATOR_DEFAULT_BOTTOM = 7;

    // 列表中的banner view
    public AutoPlayViewPager viewPager;
    /**
     * A copy of the views from the last successful load; the adapter keeps the caller's own list
     * instead of this copy.
     */
    public List<View> mAdverts;
    // 绑定的小圆点 indicator
    public DrarevelAdxViewPagerIndicator viewPagerIndicator;

    // 自定义 indicator 距离 viewPager 底部的 margin
    public int pagerIndicatorMarginBottom;

    // 绑定生命周期
    public MYBrabeVelAdLoopView(Context context, ViewGroup.LayoutParams params, Lifecycle lifecycle) {
        super(context);
        Object[] objArr = {context, params, lifecycle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the hook claims the call, the dispatch replaces the whole constructor body, so
        // mAdverts stays null and neither the observer nor the pager is set up.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eee6769672a31531b0c2f1d575b851d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eee6769672a31531b0c2f1d575b851d1");
            return;
        }

        this.mAdverts = new ArrayList<>();
        this.pagerIndicatorMarginBottom = PAGER_INDICATOR_DEFAULT_BOTTOM;
        // Registering here lets the lifecycle adapter class call onPause and onResume as the owner
        // changes state.
        lifecycle.addObserver(this);

        // The pager is built now but only becomes a child of this layout in loadSuccess.
        viewPager = new AutoPlayViewBrabeVelPager(context);

        // The caller's layout params apply to the pager, not to this FrameLayout.
        viewPager.setLayoutParams(params);

        setListener();
    }

    private void setListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a9458780c0b03380f1233844d84b7a5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a9458780c0b03380f1233844d84b7a5c");
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrollStateChanged(int state) {
                Object[] objArr = {state};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "557d719a77a1bbddd1004f68dcbca400", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "557d719a77a1bbddd1004f68dcbca400");
                    return;
                }
                // Dragging stops auto-play so it does not compete with the user's swipe. Every
                // return to idle, after a drag or any other settled scroll, asks the pager to
                // schedule its next automatic page.
                switch (state) {
                    // View pager is being dragged
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        bannerStopLoop();
                        break;
                    // View pager is in idle, page switching is ended.
                    case ViewPager.SCROLL_STATE_IDLE:
                        bannerStartLoop();
                        break;
                }
            }
        });
    }

    /**
     * 设置自定义 indicator 距离 viewPager 底部的 margin  单位 dp ，默认为7
     *
     * @param pagerIndicatorMarginBottom 自定义 indicator 距离 viewPager 底部的 margin
     */
    public void setPagerIndicatorMarginBottom(int pagerIndicatorMarginBottom) {
        // This value is read only when createIndicator runs, which happens once, on the first load
        // with two or more views. A later change does not move an indicator that already exists,
        // and zero or negative values fall back to 7 dp.
        this.pagerIndicatorMarginBottom = pagerIndicatorMarginBottom;
    }

    public void loadSuccess(List<View> views) {
        Object[] objArr = {views};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fb6305adb1d20d5dfcab92b4498a1598", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fb6305adb1d20d5dfcab92b4498a1598");
            return;
        }
        // Empty input clears the list but leaves any pager and indicator from an earlier load on
        // screen. After destroyBrabeVelLoopView, viewPager is null and every load ends here.
        if (views == null || views.size() == 0 || viewPager == null) {
            mAdverts.clear();
            return;
        }
        // removeAllViews drops the pager and indicator added by a previous load, so the addView
        // calls below never receive a child that already has this layout as its parent.
        mAdverts.clear();
        mAdverts.addAll(views);
        removeAllViews();
        // A new adapter is made on every load and reads the caller's list directly, not the
        // mAdverts copy.
        viewPager.setAdapter(new AdviewPagerAdapter(views));
        addView(viewPager);

        showIndicator(views);
        // Each load starts on the first view; for example, reloading 3 views while on page 2
        // returns to page 0.
        viewPager.setCurrentItem(0);
    }

    private void showIndicator(List<View> viewList) {
        Object[] objArr = {viewList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "33462675cc47380523fc5d0378c1fd26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "33462675cc47380523fc5d0378c1fd26");
            return;
        }
        // A single banner gets no indicator, so one view leaves only the pager as a child.
        if (viewList.size() > 1) {
            if (viewPagerIndicator == null) {
                // The indicator is created once and reused, so its width comes from the page count
                // of the first load that had two or more views. For example, 3 views give 40 dp,
                // and a later load of 6 views keeps 40 dp.
                viewPagerIndicator = createIndicator(getContext(), adjustIndicatorWidth(viewList.size()), INDICATOR_HEIGHT);
            }
            addView(viewPagerIndicator);
            // refresh runs on every multi-page load, including when the indicator is reused with a
            // different page count.
            viewPagerIndicator.refresh();
        }
    }

    private DrarevelAdxViewPagerIndicator createIndicator(Context context, int widthDp, int heightDp) {
        Object[] objArr = {context, widthDp, heightDp};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "28e9ced37a2a5ef0c497c75d123f3318", 4611686018427387904L)) {
            return (DrarevelAdxViewPagerIndicator) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "28e9ced37a2a5ef0c497c75d123f3318");
        }
        DrarevelAdxViewPagerIndicator indicator = new DrarevelAdxViewPagerIndicator(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (getResources().getDisplayMetrics().density * widthDp), (int) (getResources().getDisplayMetrics().density * heightDp));
        // The indicator sits centred at the bottom of the FrameLayout, drawn over the pager.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The bottom margin is the stored dp value, or 7 dp when that value is zero or less.
        if (pagerIndicatorMarginBottom <= 0) {
            layoutParams.setMargins(0, 0, 0, DimensionUtils.dpToPx(7.0F));
        } else {
            layoutParams.setMargins(0, 0, 0, DimensionUtils.dpToPx(pagerIndicatorMarginBottom));
        }

        indicator.setLayoutParams(layoutParams);
        // The indicator is bound to the pager that exists at creation time and stays bound to that
        // instance across later loads.
        indicator.setViewPager(viewPager);
        return indicator;
    }

    private void bannerStopLoop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0f3ff35b3043996fd84654ae7a602072", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0f3ff35b3043996fd84654ae7a602072");
            return;
        }
        // viewPager is null after destroyBrabeVelLoopView, and stopping then does nothing.
        if (viewPager != null) {
            viewPager.stopAutoPlay();
        }
    }

    private void bannerStartLoop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d31e30259d15edf0b4d746bff97c62f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d31e30259d15edf0b4d746bff97c62f7");
            return;
        }
        // Same null guard as bannerStopLoop; the pager itself decides when the next page comes.
        if (viewPager == null) return;

        viewPager.scheduleNext();
    }

    /**
     * 清除 viewPager 及 viewPagerIndicator
     */
    public void destroyBrabeVelLoopView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b1d654cdb2bb5a3cb26f157f24d8b210", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b1d654cdb2bb5a3cb26f157f24d8b210");
            return;
        }
        // Playback is stopped before the reference is dropped, because afterwards bannerStopLoop
        // can no longer reach the pager.
        bannerStopLoop();
        // Only the fields are cleared; the pager and indicator stay children of this layout unless
        // removed elsewhere.
        if (viewPager != null) {
            viewPager = null;
        }
        if (viewPagerIndicator != null) {
            viewPagerIndicator = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "228823f7918057ceb2a869842573c6fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "228823f7918057ceb2a869842573c6fe");
            return;
        }
        // Runs on ON_PAUSE, so the banner stops paging while the host is paused.
        bannerStopLoop();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7285c87fcbba1f7a36626b5353ed473b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7285c87fcbba1f7a36626b5353ed473b");
            return;
        }
        // Runs on ON_RESUME, including a resume that comes before any views have been loaded.
        bannerStartLoop();
    }

    private int adjustIndicatorWidth(int count) {
        Object[] objArr = {count};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f40291a9b83c02806d485494eea46e3c", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f40291a9b83c02806d485494eea46e3c");
        }
        // For example, 4 pages give 40 dp, and 5 or more give 100 dp.
        if (count < INDICATOR_LIMIT) {
            return INDICATOR_MIN_WIDTH;
        }

        return INDICATOR_MAX_WIDTH;
    }

    /**
     * Serves the given views as pages in list order, adding each view to the pager when its page
     * is created and removing it when the page is destroyed.
     */
    static class AdviewPagerAdapter extends PagerAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        public List<View> adverts;

        public AdviewPagerAdapter(List<View> adverts) {
            Object[] objArr = {adverts};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "37cebe70bd737f49f00562684bfb2ecd", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "37cebe70bd737f49f00562684bfb2ecd");
                return;
            }
            this.adverts = adverts;
        }

        @Override
        public boolean isViewFromObject(View view, Object guide) {
            Object[] objArr = {view, guide};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3a082b9305c9be69a5778a586f11d16a", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3a082b9305c9be69a5778a586f11d16a");
            }
            // instantiateItem returns the page view itself as the key, so the match is by
            // identity.
            return view == guide;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is reported as changed, so notifyDataSetChanged rebuilds all pages
            // instead of keeping the existing ones.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7d39edee15610d7dc46cd8cd6c3870e7", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7d39edee15610d7dc46cd8cd6c3870e7");
            }
            // The count follows the list handed to the constructor.
            return adverts.size();
        }

        @Override
        public View instantiateItem(ViewGroup viewGroup, int position) {
            Object[] objArr = {viewGroup, position};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "690814e425d0c44f5e8cf954b15363fc", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "690814e425d0c44f5e8cf954b15363fc");
            }
            View view = adverts.get(position);
            // A view can have only one parent, so each listed view must be detached when its page
            // is created, or addView throws.
            viewGroup.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object guide) {
            Object[] objArr = {viewGroup, position, guide};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f5ca64c5a70751c6d4613a868c7a4475", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f5ca64c5a70751c6d4613a868c7a4475");
                return;
            }
            // The key is the page view itself, so it is removed directly.
            viewGroup.removeView((View) guide);
        }

    }
}
