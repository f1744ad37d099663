/*
 * Supplies a fragment pager from a list of PagerTab entries, each pairing a title with a fragment
 * the caller has already created. A page position indexes straight into that list for the page's
 * fragment and title, and the list size gives the page count.
 */
package com.drarevel.android.presentation.mc.topic;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class TopicPagerAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<PagerTab> tabs;
    public FragmentManager fragmentManager;

    /**
     * Holds one tab's title and fragment; getItem returns this same fragment instance instead of
     * building a new one.
     */
    public final static class PagerTab {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public Fragment fragment;

        public PagerTab(String title, Fragment fragment) {
            if (PatchProxy.isSupport(new Object[]{title, fragment}, this, changeQuickRedirect, 15835741)) {
                PatchProxy.accessDispatch(new Object[]{title, fragment}, this, changeQuickRedirect, 15835741);
                return;
            }
            this.title = title;
            this.fragment = fragment;
        }
    }

    /**
     * The list is stored as passed, so later changes to it by the caller show up in getItem,
     * getPageTitle and getCount.
     */
    public TopicPagerAdapter(FragmentManager fragmentManager, List<PagerTab> tabs) {
        super(fragmentManager);
        if (PatchProxy.isSupport(new Object[]{fragmentManager, tabs}, this, changeQuickRedirect, 6044785)) {
            PatchProxy.accessDispatch(new Object[]{fragmentManager, tabs}, this, changeQuickRedirect, 6044785);
            return;
        }
        this.fragmentManager = fragmentManager;
        this.tabs = tabs;
    }

    /**
     * position must lie within tabs, or List.get throws.
     */
    @Override
    public final Fragment getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 5045691)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 5045691);
        }
        return tabs.get(position).fragment;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 12219686)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 12219686);
        }
        return tabs.get(position).title;
    }

    @Override
    public final int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4009884)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4009884);
        }
        // An empty list gives a pager with no pages.
        return tabs.size();
    }

}
