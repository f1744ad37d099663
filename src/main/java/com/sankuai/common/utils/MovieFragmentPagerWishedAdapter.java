/*
 * Keeps the same list-backed pager design as the plain adapter and adds a per-tab count badge,
 * which PagerSlidingTabStrip reads through getUpdateTabNum. setPageTitle converts an integer count
 * into the badge text stored on the PagerItem. getItemPosition reports every page as changed, so
 * notifyDataSetChanged rebuilds them all. PatchProxy may take over every call except
 * getItemPosition, which has no dispatch check.
 */
package com.sankuai.common.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 只处理当前屏幕的布局, 不处理其它屏幕的布局
 */
public class MovieFragmentPagerWishedAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.UpdateTabNumProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stored by reference; the badge text written by setPageTitle lives on these PagerItem
     * objects.
     */
    public List<PagerItem> pagerItems;

    public MovieFragmentPagerWishedAdapter(FragmentManager fm, List<PagerItem> pagerItems) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Object[] objArr = {fm, pagerItems};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7303c47cdd724706662348d1bf1c4070", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7303c47cdd724706662348d1bf1c4070");
            return;
        }
        this.pagerItems = pagerItems;
    }

    @Override
    public Fragment getItem(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7b344b66543538fd94a497247b4917d6", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7b344b66543538fd94a497247b4917d6");
        }
        return pagerItems.get(i).getFragment();
    }

    @Override
    public int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "25e8c87459dc1c9c62c24a61b602ad1c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "25e8c87459dc1c9c62c24a61b602ad1c")).intValue();
        }
        return pagerItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "97621f6368b727bae8ac47eb0573a290", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "97621f6368b727bae8ac47eb0573a290");
        }
        return pagerItems.get(position).getTitle();
    }

    /**
     * Changes only the badge text, not the title. A position outside 0..size-1 is ignored without
     * error.
     */
    public void setPageTitle(int position, int redPointNum) {
        Object[] objArr = {Integer.valueOf(position), Integer.valueOf(redPointNum)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1ef8c43d37c99a316b6cacb4f2b080ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1ef8c43d37c99a316b6cacb4f2b080ec");
            return;
        }
        if (position >= 0 && position < pagerItems.size()) {
            PagerItem pagerItem = pagerItems.get(position);
            String wishedNum = "";
            // A count of zero or below leaves the badge as an empty string, and counts of 1000 or
            // more are capped. For example, 42 gives "42" and 1500 gives "999+".
            if (redPointNum > 0) {
                wishedNum = redPointNum < 1000 ? redPointNum + "" : "999+";
            }
            // Only the PagerItem changes; no notify call follows, so the new text appears when the
            // tab strip next reads getUpdateTabNum.
            pagerItem.setUpdateTabNum(wishedNum);
            pagerItems.set(position, pagerItem);
        }
    }

    @Override
    public String getUpdateTabNum(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1c4e1ff1a3f346ba3758e9d32331b351", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1c4e1ff1a3f346ba3758e9d32331b351");
        }
        // Unlike setPageTitle, there is no range check here, so position must be a valid index.
        return pagerItems.get(position).getUpdateTabNum();
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE. After notifyDataSetChanged, the ViewPager drops every
        // current page and asks getItem for it again.
        return -2;
    }
}
