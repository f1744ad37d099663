/*
 * Base for Activities that show pages in a ViewPager with one action-bar tab per page. onCreate
 * sets the layout, finds the pager, then calls onActionButtonClick, which asks the subclass for a
 * PageTitleProvider, adds a tab for each of its pages, installs it as the pager's adapter and
 * keeps the selected tab following the visible page. The provider must also be a
 * FragmentStatePagerAdapter, and subclasses supply the ActionBar.TabListener callbacks.
 */
package com.sankuai.movie.base;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * 带TAB的ViewPager Activity基类
 * */

public abstract class BasePagerActivity
extends DrareVelBaseActivity
implements ActionBar.TabListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ViewPager viewPager;

    /**
     * Read once per onCreate; the returned object must also extend FragmentStatePagerAdapter or
     * onCreate throws.
     */
    public abstract PageTitleProvider getPagerProvider();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] params = new Object[]{savedInstanceState};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 1175332)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 1175332);
            return;
        }
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_base_pager);
        this.viewPager = (ViewPager)this.findViewById(R.id.pager);
        // Must run after viewPager is assigned, since it sets the adapter and listener on it.
        this.onActionButtonClick();
    }

    private void onActionButtonClick() {
        Object[] params = new Object[]{};
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 12400549)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 12400549);
            return;
        }
        ActionBar actionBar = this.getSupportActionBar();
        PageTitleProvider pageTitleProvider = this.getPagerProvider();
        // Without an action bar no tabs are added, but the adapter and page listener are still
        // set.
        if (actionBar != null) {
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
            int index = 0;
            // getCount is read on each pass; with three pages this adds tabs for indexes 0, 1 and
            // 2 in page order.
            while (index < pageTitleProvider.getCount()) {
                actionBar.addTab(actionBar.newTab().setText(pageTitleProvider.getPageTitle(index)).setTabListener(this));
                ++index;
            }
        }
        // The check comes after the tabs are added, so a wrong provider type throws with tabs
        // already in place.
        if (!(pageTitleProvider instanceof FragmentStatePagerAdapter)) {
            throw new IllegalArgumentException("pagerListener must be a realization of FragmentStatePagerAdapter");
        }
        this.viewPager.setAdapter((FragmentStatePagerAdapter)pageTitleProvider);
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public final void onPageScrollStateChanged(int state) {
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                // Syncs only page-to-tab; going from tab to page is left to the subclass's
                // TabListener methods.
                if (actionBar != null) {
                    actionBar.setSelectedNavigationItem(position);
                }
            }
        });
    }

}
