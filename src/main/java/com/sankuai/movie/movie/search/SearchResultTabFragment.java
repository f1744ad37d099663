package com.sankuai.movie.movie.search;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.adapter.SearchTabsPagerAdapter;

import java.util.HashMap;

/**
 * 新搜索的顶部Tab
 */
public class SearchResultTabFragment extends IntegratedSearchFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public View rootView;
    public SearchTabsPagerAdapter adapter;
    public ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] patchArgs = {inflater, container, savedInstanceState};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 15765343)) {
            return (View) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 15765343);
        }
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_movie_integrated_result_tab, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] patchArgs = {view, savedInstanceState};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 4473275)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 4473275);
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        final PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tab_indicator);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);

        final Bundle args = getArguments();
        adapter = new SearchTabsPagerAdapter(view.getContext(), getChildFragmentManager(), args);
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnScrollListener(new PagerSlidingTabStrip.ScrollListener() {
            @Override
            public void onScrolled(int dx, int dy, int pixelOffsetX, int pixelOffsetXFromLastPage) {
                trackVisibleTabs(tabStrip);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Fragment parent = getParentFragment();
                if (parent != null) {
                    Bundle args = parent.getArguments();
                    if (args == null) {
                        args = new Bundle();
                    }
                    args.putInt("extra_selected_index", position);
                    // 只有在父Fragment的状态未保存时才能更新参数
                    if (parent.getFragmentManager() == null || !parent.isStateSaved()) {
                        parent.setArguments(args);
                    }
                }
                Analyse.sendEvent("", new Object[]{});
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(args.getInt("extra_selected_index", 0));

        tabStrip.post(new Runnable() {
            @Override
            public void run() {
                tabStrip.removeCallbacks(this);
                trackVisibleTabs(tabStrip);
            }
        });
    }

    private void trackVisibleTabs(PagerSlidingTabStrip tabStrip) {
        Object[] patchArgs = {tabStrip};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 1713919)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 1713919);
            return;
        }
        if (tabStrip == null) {
            return;
        }
        Rect visibleFrame = new Rect();
        tabStrip.getHitRect(visibleFrame);
        if (tabStrip.getLocalVisibleRect(visibleFrame)) {
            //在可视部分(完全或部分)
            for (int i = 0; i < adapter.getCount(); i++) {
                View tab = tabStrip.getTabAt(i);
                if (tab != null) {
                    Object tag = tab.getTag(R.id.tab_indicator);
                    boolean isViewable = tab.getLocalVisibleRect(visibleFrame);
                    if (null == tag || (Boolean) tag != isViewable) {
                        // Tab的可视状态有变更, 发送曝光
                        tab.setTag(R.id.tab_indicator, isViewable);
                        if (isViewable) {
                            HashMap<String, Object> params = new HashMap<>(2);
                            params.put("type", adapter.getPageTitle(i));
                            params.put("tab_id", adapter.getStypeAt(i));
                            Analyse.sendMge(Analyse.obtainMge()
                                .setEventId("")
                                .setAction("view").setExtras(params));
                        }
                    }
                }
            }
        }
    }

    @Override
    public final SearchResultFragment getSearchFragment() {
        Object[] patchArgs = new Object[0];
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 6252213)) {
            return (SearchResultFragment) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 6252213);
        }
        if (adapter != null && viewPager != null) {
            return adapter.getSearchFragment(viewPager.getCurrentItem());
        }
        return null;
    }

    @Override
    public final void reload(Bundle args) {
        Object[] patchArgs = {args};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 16244361)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 16244361);
            return;
        }
        if (null != adapter) {
            adapter.setArgs(args);
        }
    }

    public final void selectTab(int stype) {
        Object[] patchArgs = {stype};
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, 8787517)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, 8787517);
            return;
        }
        if (adapter != null) {
            int pos = adapter.indexOfStype(stype);
            if (pos != -1) {
                viewPager.setCurrentItem(pos);
            }
        }
    }
}
