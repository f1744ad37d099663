/*
 * Serves a list of PagerItem entries to a ViewPager, reading each page's fragment and title from
 * the item at that index and using the list size as the page count.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page's fragment reach the resumed
 * state. Each method first lets PatchProxy take over the call and skips its own body when it does.
 */
package com.sankuai.common.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 只处理当前屏幕的布局, 不处理其它屏幕的布局
 */
public class MovieFragmentPagerAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stored by reference rather than copied, so whoever built the list can still change it.
     * getItem and getPageTitle index it without any range check.
     */
    public List<PagerItem> pagerItems;

    public MovieFragmentPagerAdapter(FragmentManager fm, List<PagerItem> pagerItems) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Object[] objArr = {fm, pagerItems};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "45b6241c140b60c668f0deebd451a39b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "45b6241c140b60c668f0deebd451a39b");
            return;
        }
        this.pagerItems = pagerItems;
    }

    @Override
    public Fragment getItem(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5775912b459a6ab565f58a7ab71859f2", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5775912b459a6ab565f58a7ab71859f2");
        }
        // FragmentPagerAdapter keeps fragments it has added in the FragmentManager and asks here
        // only for positions it has not yet added.
        return pagerItems.get(i).getFragment();
    }

    @Override
    public int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ab73fe55969e97874b07e62c07470080", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ab73fe55969e97874b07e62c07470080")).intValue();
        }
        // An empty list gives a count of zero, so the pager shows no pages and never calls
        // getItem.
        return pagerItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1d729b253594338070b91faedc72749d", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1d729b253594338070b91faedc72749d");
        }
        return pagerItems.get(position).getTitle();
    }
}
