package com.sankuai.movie.tv.popularity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.android.common.view.ViewPagerFixed;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.common.utils.TabItem;
import com.sankuai.common.utils.TabPagerAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class TVPopularityAllFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TabHolder tabHolder;
    public TabPagerAdapter tabPagerAdapter;

    public static final class TabHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public View rootView;
        public PagerSlidingTabStrip stripTabs;
        public ViewPagerFixed viewPager;

        public TabHolder(View rootView) {
            if (PatchProxy.isSupport(new Object[]{rootView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{rootView}, this, changeQuickRedirect, false, "");
                return;
            }
            this.rootView = rootView;
            this.stripTabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.page_tab);
            this.viewPager = (ViewPagerFixed) rootView.findViewById(R.id.view_pager);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "");
        }
        return inflater.inflate(R.layout.fragment_tv_poplarity_all, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "");
            SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        this.tabHolder = new TabHolder(view);
        setupTabs();
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void setupTabs() {
        int i = 0;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        List<TabItem> items = new ArrayList<>();
        items.add(new TabItem(getString(R.string.tv_tab_drama), Fragment.instantiate(getActivity(), TVPopularityAllPageFragment.class.getName(), new Intent().putExtra("type", 0).getExtras())));
        items.add(new TabItem(getString(R.string.tv_tab_variety), Fragment.instantiate(getActivity(), TVPopularityAllPageFragment.class.getName(), new Intent().putExtra("type", 1).getExtras())));
        this.tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), items);
        this.tabHolder.viewPager.setAdapter(this.tabPagerAdapter);
        this.tabHolder.stripTabs.setViewPager(this.tabHolder.viewPager);
        ViewPagerFixed viewPagerFixed = this.tabHolder.viewPager;
        if (getArguments() != null) {
            i = getArguments().getInt("selected_index", 0);
        }
        viewPagerFixed.setCurrentItem(i);
        this.tabHolder.viewPager.setPageMargin(DimensionUtils.dpToPx(15.0f));
        this.tabHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public final void onPageSelected(int arg0) {
                if (PatchProxy.isSupport(new Object[]{Integer.valueOf(arg0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{Integer.valueOf(arg0)}, this, changeQuickRedirect, false, "");
                    return;
                }
                TVPopularityAllFragment.this.trackTabView();
                Analyse.sendEvent(arg0 == 0 ? "" : "");
            }

            @Override
            public final void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
        trackTabView();
    }

    private void trackTabView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        try {
            AnalyseEvent view = AnalyseManager.newEvent();
            String str2 = this.tabHolder.viewPager.getCurrentItem() == 0 ? "" : "";
            view.eventId = str2;
            view.eventType = "view";
            AnalyseManager.report(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            SensorsDataAutoTrackHelper.trackFragmentResume(this);
            return;
        }
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public static void trackCurrentTab(TVPopularityAllFragment tvPopularityAllFragment) {
        tvPopularityAllFragment.trackTabView();
    }
}
