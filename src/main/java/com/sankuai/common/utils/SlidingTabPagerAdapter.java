/*
 * Pages a ViewPager through a list of TabItem entries, each supplying a fragment. It also feeds a
 * sliding tab strip its titles, image URLs, scales and extra text from the same entries. The list
 * is held by reference, so the caller's edits show through. getItemPosition answers POSITION_NONE,
 * so notifyDataSetChanged makes the pager rebuild every page. On each rebuild, instantiateItem
 * swaps out any fragment the FragmentManager still holds under the page's tag once it is no longer
 * the one in the list.
 */
package com.sankuai.common.utils;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class SlidingTabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter implements PagerSlidingTabStrip.ImageTabProvider,
        PagerSlidingTabStrip.TabIconUrlProvider, PagerSlidingTabStrip.TabBadgeTextProvider, PagerSlidingTabStrip.TabUpdateNumProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same manager the superclass uses, kept so instantiateItem can run its own transaction.
     */
    public FragmentManager fragmentManager;
    /**
     * Index i in every method is a position in this list. Out-of-range indexes throw from
     * List.get, except in setPageTitle.
     */
    public List<TabItem> tabs;

    public SlidingTabPagerAdapter(FragmentManager fragmentManager, List<TabItem> list) {
        // Uses the one-argument superclass constructor, which keeps the library's older
        // user-visible-hint behavior. TabPagerAdapter picks the resume-only behavior instead.
        super(fragmentManager);
        Object[] objArr = {fragmentManager, list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6884901)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6884901);
            return;
        }
        this.fragmentManager = fragmentManager;
        this.tabs = list;
    }

    @Override
    public final Fragment getItem(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5890769)) {
            return (Fragment) PatchProxy.accessDispatch(objArr, this, redirect, 5890769);
        }
        return this.tabs.get(i).getFragment();
    }

    /**
     * 若缓存的 Fragment 与当前列表中的不一致, 则替换为列表中的 Fragment.
     */
    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11150850)) {
            return PatchProxy.accessDispatch(objArr, this, redirect, 11150850);
        }
        // The superclass first looks for a fragment already attached under this page's tag and
        // calls getItem only when none is found. After the list changes, it can therefore hand
        // back a stale fragment.
        Fragment fragment = (Fragment) super.instantiateItem(viewGroup, i);
        // The tag is read before removal so the replacement is added under the same tag, letting
        // the superclass find it at this position next time.
        String tag = fragment.getTag();
        if (fragment != getItem(i)) {
            androidx.fragment.app.FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.remove(fragment);
            Fragment item = getItem(i);
            transaction.add(viewGroup.getId(), item, tag);
            transaction.show(item);
            // commitAllowingStateLoss avoids the exception that commit throws after the host has
            // saved its state, at the cost of this change not being in that saved state.
            transaction.commitAllowingStateLoss();
            fragment = item;
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8771576)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, 8771576)).intValue();
        }
        return this.tabs.size();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7126881)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, this, redirect, 7126881);
        }
        return this.tabs.get(i).getTitle();
    }

    public final void setPageTitle(int i, String title) {
        Object[] objArr = {Integer.valueOf(i), title};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16378771)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16378771);
        } else if (i >= 0 && i < this.tabs.size()) {
            TabItem tabItem = this.tabs.get(i);
            tabItem.setTitle(title);
            this.tabs.set(i, tabItem);
        }
    }

    @Override
    public final String getTabImageUrl(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14319325)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 14319325);
        }
        return this.tabs.get(i).getIconUrl();
    }

    @Override
    public final float getTabImageScale(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3325597)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, redirect, 3325597)).floatValue();
        }
        // The tab image scale comes from the item's weight, which is 0 unless it has been
        // assigned.
        return this.tabs.get(i).getWeight();
    }

    @Override
    public final String getTabUpdateNum(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11492435)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 11492435);
        }
        return this.tabs.get(i).getSelectedIconUrl();
    }

    @Override
    public final String getTabBadgeText(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10038250)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 10038250);
        }
        return this.tabs.get(i).getNormalIconUrl();
    }

    @Override
    public final String getTabIconUrl(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9118208)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 9118208);
        }
        return this.tabs.get(i).getHintText();
    }

    @Override
    public final int getItemPosition(Object obj) {
        return -2;
    }
}
