/*
 * Shows a titled carousel of deal cards, three per page, that auto-advances while the block is
 * visible on screen. initView inflates the layout and hooks the page-change listener. When the
 * context is a LifecycleOwner, initView also registers the view so that resume, pause and destroy
 * toggle auto-play or unregister it. setData builds a fresh PoiDealPagerAdapter, sizes the page
 * indicator and resets firstLoad. reportExposure then logs the current page, reporting page 0 the
 * first time after each setData. The data, adapter and firstLoad fields are shared by these paths,
 * and adapter is only assigned together with data.
 */
package com.sankuai.movie.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.adx.AutoPlayViewPager;
import com.drarevel.android.adx.DrarevelAdxViewPagerIndicator;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.drarevel.android.common.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.model.TitleAreaData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeTileAreaThreeBlockView extends RelativeLayout implements LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public AutoPlayViewPager viewPager;
    public DrarevelAdxViewPagerIndicator indicator;
    public TextView titleView;
    public View guideIndicator;
    public LinearLayout moreView;
    public TitleAreaData.TileAreaList data;
    public PoiDealPagerAdapter adapter;
    public Lifecycle lifecycle;
    /**
     * True until the first reportExposure after construction or after each accepted setData; it
     * makes that first report log page 0 instead of reading the pager position.
     */
    public boolean firstLoad;

    public HomeTileAreaThreeBlockView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9807533)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9807533);
        }
    }

    public HomeTileAreaThreeBlockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 4012194)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 4012194);
        }
    }

    public HomeTileAreaThreeBlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 14862401)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 14862401);
            return;
        }
        firstLoad = true;
        this.context = context;
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10052487)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10052487);
            return;
        }
        LayoutInflater.from(this.context).inflate(R.layout.home_layout_havefun_block_list, this);
        setBackgroundResource(R.drawable.havefun_block_list_home_three_bg);
        titleView = findViewById(R.id.tv_title_havefun);
        moreView = findViewById(R.id.ll_more_view_havefun);
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is rechecked on click, so an empty link neither navigates nor logs the
                // click event.
                if (!TextUtils.isEmpty(data.showMoreLink)) {
                    MovieIntents.openUri(v.getContext(), data.showMoreLink);
                    AnalyseManager.report(AnalyseManager.newEvent().setBid("b_movie_2qxtro6n_mc").setEnabled(true).setEventType("click"));
                }
            }
        });
        viewPager = findViewById(R.id.view_pager_havefun);
        guideIndicator = findViewById(R.id.ll_guide_indicator);
        indicator = findViewById(R.id.indicator);
        indicator.setRadiusPx(DimensionUtils.dpToPx(1.5f));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page changes before any setData has been accepted are ignored.
                if (adapter == null) {
                    return;
                }
                // A page selected while the block is off screen stops auto-play instead of
                // logging. The carousel then stays still until resume, setAutoPlay2, setData or
                // reportExposure turns it back on.
                if (ViewUtils.isGlobalVisible(HomeTileAreaThreeBlockView.this)) {
                    viewPager.setAutoPlay(true);
                    HashMap<String, Object> val = new HashMap<>();
                    // The index is reduced modulo the page count; for example, position 7 with 3
                    // pages logs page_no 1.
                    val.put("page_no", position % adapter.getCount());
                    MovieStatistics.logView(context, "b_movie_oe1ejlwq_mv", val, "c_75bo96wf");
                } else {
                    viewPager.setAutoPlay(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Only a LifecycleOwner context gets the resume, pause and destroy callbacks. With any
        // other context, auto-play is driven only by setData, page changes, setAutoPlay2 and
        // reportExposure.
        if (context instanceof LifecycleOwner) {
            lifecycle = ((LifecycleOwner) context).getLifecycle();
            lifecycle.addObserver(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11371716)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11371716);
            return;
        }
        // Resume restarts auto-play only while the view is visible, whereas pause below stops it
        // unconditionally.
        if (ViewUtils.isGlobalVisible(this)) {
            if (viewPager != null) {
                viewPager.setAutoPlay(true);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16063383)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16063383);
            return;
        }
        if (viewPager != null) {
            viewPager.setAutoPlay(false);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6754585)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6754585);
            return;
        }
        // Unregistering on destroy drops the lifecycle's reference to this view, so no further
        // events reach it.
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }

    public final void setAutoPlay2(boolean flag) {
        if (PatchProxy.isSupport(new Object[]{flag ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 16544970)) {
            PatchProxy.accessDispatch(new Object[]{flag ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 16544970);
            return;
        }
        if (viewPager != null) {
            // Lets callers force auto-play on or off directly; a view whose pager is missing
            // ignores the request.
            viewPager.setAutoPlay(flag);
        }
    }

    public void setData(TitleAreaData.TileAreaList data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 6945372)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 6945372);
            return;
        } else if (data != null && !CollectionUtils2.isEmpty(data.entPoiDealInfos)) {
            // Null data or an empty entPoiDealInfos list returns without change and keeps the
            // current pages. Otherwise firstLoad is reset so that the next reportExposure reports
            // page 0.
            firstLoad = true;
            this.data = data;
            titleView.setText(data.topicName);
            moreView.setVisibility(data.showMore && !TextUtils.isEmpty(data.showMoreLink) ? View.VISIBLE : View.GONE);
            // A new adapter is built for every accepted data set rather than updating the existing
            // one.
            adapter = new PoiDealPagerAdapter(data.entPoiDealInfos);
            boolean available = ViewUtils.isGlobalVisible(this);
            // Auto-play is set from the current visibility before the adapter is attached, so an
            // off-screen block starts paused.
            viewPager.setAutoPlay(available);
            viewPager.setAdapter(adapter);
            int num = adapter.getCount();
            // Fewer than six deals yield at most one page, so the indicator row is hidden; five
            // deals, for example, give exactly one page.
            if (num > 1) {
                ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
                // The indicator gets 9dp per page, capped at 50dp: four pages give 36dp, while six
                // pages would need 54dp and get 50dp.
                layoutParams.width = Math.min(DimensionUtils.dpToPx(50.0f), num * DimensionUtils.dpToPx(9.0f));
                indicator.setLayoutParams(layoutParams);
                guideIndicator.setVisibility(View.VISIBLE);
                indicator.setViewPager(viewPager);
            } else {
                guideIndicator.setVisibility(View.GONE);
            }
        }
    }

    public final void reportExposure() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6881157)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6881157);
            return;
        } else if (adapter != null && viewPager != null) {
            // The adapter check also guarantees that data is set, because setData assigns both
            // together. The more-entry view is logged under the same condition that made the entry
            // visible.
            if (data.showMore && !TextUtils.isEmpty(data.showMoreLink)) {
                MovieStatistics.logView(context, "b_movie_2qxtro6n_mv", null, "c_75bo96wf");
            }
            // Reporting exposure always turns auto-play on, whether or not the view is currently
            // visible.
            viewPager.setAutoPlay(true);
            HashMap<String, Object> val = new HashMap<>();
            if (firstLoad) {
                val.put("page_no", 0);
                MovieStatistics.logView(context, "b_movie_oe1ejlwq_mv", val, "c_75bo96wf");
                firstLoad = false;
            } else {
                // Later reports use the current item modulo the page count; item 5 with 3 pages
                // gives page_no 2, and a zero count logs 0 without dividing.
                val.put("page_no", adapter.getCount() > 0 ? viewPager.getCurrentItem() % adapter.getCount() : 0);
                MovieStatistics.logView(context, "b_movie_oe1ejlwq_mv", val, "c_75bo96wf");
            }
        }
    }

    /**
     * Splits the flat deal list into pages of three and builds one HavefunPoiDealPageView per page
     * when the pager asks for it.
     */
    static final class PoiDealPagerAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<List<TitleAreaData.PoiDealInfo>> pages;

        public PoiDealPagerAdapter(List<TitleAreaData.PoiDealInfo> items) {
            if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, 5149436)) {
                PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, 5149436);
                return;
            }
            this.pages = new ArrayList<>();
            pages.clear();
            // Groups the items into pages of three; leftover items are dropped
            int pageCount = items.size() / 3;
            for (int i = 0; i < pageCount; i++) {
                pages.add(items.subList(i * 3, (i + 1) * 3));
            }
        }

        @Override
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7779006)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7779006);
            }
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (PatchProxy.isSupport(new Object[]{container, position}, this, changeQuickRedirect, 12550896)) {
                return PatchProxy.accessDispatch(new Object[]{container, position}, this, changeQuickRedirect, 12550896);
            }
            Context context = container.getContext();
            HavefunPoiDealPageView view = new HavefunPoiDealPageView(context);
            // Each page view receives its three deals, a flag that is true only for the first
            // page, and the page index.
            view.setData(pages.get(position), position == 0, position % getCount());
            container.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.isSupport(new Object[]{container, position, object}, this, changeQuickRedirect, 4775009)) {
                PatchProxy.accessDispatch(new Object[]{container, position, object}, this, changeQuickRedirect, 4775009);
                return;
            }
            // instantiateItem returns the page view itself, so that view can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            if (PatchProxy.isSupport(new Object[]{view, obj}, this, changeQuickRedirect, 9446490)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{view, obj}, this, changeQuickRedirect, 9446490);
            }
            // Identity comparison works because instantiateItem returns exactly the view it adds
            // to the container.
            return view == obj;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every existing page as removed when a data
            // change is notified, so pages are rebuilt rather than reused.
            return POSITION_NONE;
        }
    }
}
