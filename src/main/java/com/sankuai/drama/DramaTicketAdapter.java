/*
 * Serves a list of Fragment pages to a ViewPager: page i is the list entry at index i, and the
 * page count is the list size. Each method first asks PatchProxy whether a patch takes over and,
 * if so, returns the patch's result instead.
 */
package com.sankuai.drama;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager的Fragment适配器
 */
public class DramaTicketAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 各页面对应的Fragment列表
     */

    public List<Fragment> mListFragment;

    public DramaTicketAdapter(FragmentManager fragmentManager, List<Fragment> list) {
        super(fragmentManager);
        if (PatchProxy.isSupport(new Object[]{fragmentManager, list}, this, changeQuickRedirect, false, "63855d034eb56342c384c37e70752448", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragmentManager, list}, this, changeQuickRedirect, false, "63855d034eb56342c384c37e70752448");
            return;
        }
        mListFragment = new ArrayList<>();
        // The caller's list is kept by reference, so it must not be null; later edits to it reach
        // the pager only after notifyDataSetChanged.
        mListFragment = list;
    }

    /**
     * 返回指定位置的Fragment
     *
     * @param i : position
     * @return 第"i+1"个页面的Fragment
     */
    @Override
    public Fragment getItem(int i) {
        if (PatchProxy.isSupport(new Object[]{i}, this, changeQuickRedirect, false, "ae92775d3065077a0356048e6250e28d", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{i}, this, changeQuickRedirect, false, "ae92775d3065077a0356048e6250e28d");
        }
        // FragmentPagerAdapter calls this only when no fragment for that position is attached yet;
        // an index outside 0..size-1 throws.
        return mListFragment.get(i);
    }

    /**
     * 返回页面个数
     *
     * @return : Fragment个数
     */
    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "7946f77e5742510333e8b4643111d63f", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "7946f77e5742510333e8b4643111d63f");
        }
        // For example, a list of 3 fragments gives pages 0, 1 and 2.
        return mListFragment.size();
    }
}
