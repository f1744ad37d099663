/*
 * Feeds a ViewPager one fragment and one title per TabItem, from a list held by reference. With no
 * getItemPosition override, the library default keeps existing pages on notifyDataSetChanged. A
 * fragment swapped in the list therefore does not replace one already created, unlike in
 * SlidingTabPagerAdapter.
 */
package com.sankuai.common.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<TabItem> tabs;

    public TabPagerAdapter(FragmentManager fragmentManager, List<TabItem> list) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the visible page's fragment
        // reaches the resumed state, and the others go no further than started.
        super(fragmentManager, 1);
        Object[] objArr = {fragmentManager, list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 2967290)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 2967290);
            return;
        }
        this.tabs = list;
    }

    @Override
    public final Fragment getItem(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3309595)) {
            return (Fragment) PatchProxy.accessDispatch(objArr, this, redirect, 3309595);
        }
        // Called by the superclass only when no fragment for this position is already in the
        // FragmentManager.
        return this.tabs.get(i).getFragment();
    }

    @Override
    public final int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14709784)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, 14709784)).intValue();
        }
        return this.tabs.size();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7195524)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, this, redirect, 7195524);
        }
        return this.tabs.get(i).getTitle();
    }
}
