/*
 * Supplies the fragments and tab titles for a tab pager from a list of PagerItem, where list
 * position equals tab position. setPageTitle stores a count as an item's tab-number text, and
 * PagerSlidingTabStrip reads that text back through getUpdateTabNum as a TabNumProvider.
 * getItemPosition marks every page as changed, so the pager asks again for fragments and titles
 * after a data change.
 */
package com.sankuai.movie.pgcandtrailer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.PagerItem;

import java.util.List;

public class PGCOrTrailerFragmentPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.TabNumProvider {
    /**
     * Static hook that PatchProxy checks first in each method; a supported call returns the
     * dispatched result and skips the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public FragmentManager fm;
    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up here;
     * getItem, getPageTitle and getUpdateTabNum index it without a range check.
     */
    public List<PagerItem> pagerItems;

    public PGCOrTrailerFragmentPagerAdapter(FragmentManager fragmentManager, List<PagerItem> list) {
        super(fragmentManager);
        Object[] objArr = {fragmentManager, list};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "81fe248d4c97af4987a9acea28eb5f1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "81fe248d4c97af4987a9acea28eb5f1f");
            return;
        }
        this.fm = fragmentManager;
        this.pagerItems = list;
    }

    public Fragment getItem(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5f1d067b82e970f4f723fdaf9c5059d0", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5f1d067b82e970f4f723fdaf9c5059d0");
        }
        return this.pagerItems.get(i).getFragment();
    }

    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a70f77eec63b03025dd4c751d4cd7372", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a70f77eec63b03025dd4c751d4cd7372")).intValue();
        }
        return this.pagerItems.size();
    }

    public CharSequence getPageTitle(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "561054732831604354a2d44d9f8c52f3", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "561054732831604354a2d44d9f8c52f3");
        }
        return this.pagerItems.get(i).getTitle();
    }

    public void setPageTitle(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a8fd3ac9e9ced6e8e6ad20bc98c8e851", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a8fd3ac9e9ced6e8e6ad20bc98c8e851");
        } else if (i >= 0 && i < this.pagerItems.size()) {
            PagerItem pagerItem = this.pagerItems.get(i);
            pagerItem.setUpdateTabNum(i2 > 0 ? i2 + "" : "");
            this.pagerItems.set(i, pagerItem);
        }
    }

    public String getUpdateTabNum(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eb9fa3f9d36102e5eff1aecd5c99294c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eb9fa3f9d36102e5eff1aecd5c99294c");
        }
        // Returns the text last stored by setPageTitle, or whatever the PagerItem held before
        // that.
        return this.pagerItems.get(i).getUpdateTabNum();
    }

    // POSITION_NONE, so pages are rebuilt on notifyDataSetChanged
    public int getItemPosition(Object obj) {
        return -2;
    }
}
