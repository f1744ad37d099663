/*
 * Backs a ViewPager of main tabs with a replaceable list of PagerItem entries.
 * FragmentStatePagerAdapter destroys off-screen fragments and keeps only their saved state.
 * Besides fragment, title and count, it feeds PagerSlidingTabStrip four per-tab values read from
 * the PagerItem at each position: icon URL, update number, second title and second icon. bindItems
 * swaps in a new list and notifies; because getItemPosition reports every page as gone, all pages
 * are then rebuilt from that list. PatchProxy may take over every call except getItemPosition.
 */
package com.sankuai.common.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MovieMainFragmentPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.IconUrlProvider, PagerSlidingTabStrip.UpdateNumProvider, PagerSlidingTabStrip.SecondTitleProvider, PagerSlidingTabStrip.SecondIconProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FragmentManager fm;
    public List<PagerItem> pagerItems;

    public MovieMainFragmentPagerAdapter(FragmentManager fm, List<PagerItem> pagerItems) {
        // This single-argument super constructor keeps the default fragment behaviour, not the
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT used by the other two adapters.
        super(fm);
        Object[] objArr = {fm, pagerItems};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c93964202ead0880a03741f9b8a656b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c93964202ead0880a03741f9b8a656b2");
            return;
        }
        this.fm = fm;
        this.pagerItems = pagerItems;
    }

    /**
     * Replaces the whole list by reference and then notifies. Because getItemPosition returns
     * POSITION_NONE, every existing page is discarded and getItem is called again for each visible
     * position, even when the items are unchanged.
     */
    public void bindItems(List<PagerItem> items) {
        Object[] objArr = {items};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4184624cc4c35e073caa2edb18e591ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4184624cc4c35e073caa2edb18e591ca");
            return;
        }
        this.pagerItems = items;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "127a378385af90cc4b98e61bc6665dc8", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "127a378385af90cc4b98e61bc6665dc8");
        }
        // FragmentStatePagerAdapter can call this again for a position whose fragment was
        // destroyed, and restores that page's saved state onto the returned fragment.
        return pagerItems.get(i).getFragment();
    }

    @Override
    public int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f69dbf21577368fc734a47784223d73a", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f69dbf21577368fc734a47784223d73a")).intValue();
        }
        return pagerItems.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e3d8438f93ece6218f67228f95b61de7", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e3d8438f93ece6218f67228f95b61de7");
        }
        return pagerItems.get(i).getTitle();
    }

    /**
     * Unlike bindItems, this does not notify, so the new title shows only once the tab strip or
     * pager next calls getPageTitle. A position outside 0..size-1 is ignored.
     */
    public void setPageTitle(int position, String pageTitle) {
        Object[] objArr = {Integer.valueOf(position), pageTitle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5c9c77b8a697658fa577e4130fa692ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5c9c77b8a697658fa577e4130fa692ce");
            return;
        }
        if (position >= 0 && position < pagerItems.size()) {
            PagerItem pagerItem = pagerItems.get(position);
            pagerItem.setTitle(pageTitle);
            pagerItems.set(position, pagerItem);
        }
    }

    /**
     * Like getItem and getPageTitle, the four tab strip provider getters index the list without a
     * range check. Each returns the matching PagerItem value unchanged.
     */
    @Override
    public String getIconUrl(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "395ed443ae46c90fe32009be53c84430", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "395ed443ae46c90fe32009be53c84430");
        }
        return pagerItems.get(position).getIconUrl();
    }

    @Override
    public String getUpdateNum(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5826ca8f55540d30f77a9979d29b3472", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5826ca8f55540d30f77a9979d29b3472");
        }
        return pagerItems.get(position).getUpdateNum();
    }

    @Override
    public String getTextSecondTitle(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "60eebf802a5d8319f9c5554e478bf1de", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "60eebf802a5d8319f9c5554e478bf1de");
        }
        return pagerItems.get(position).getTextSecondTitle();
    }

    @Override
    public String getSecondIcon(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ca2bfd531a9894844109fd2e0455b9db", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ca2bfd531a9894844109fd2e0455b9db");
        }
        return pagerItems.get(position).getSecondIcon();
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE; it is what makes bindItems, or any other
        // notifyDataSetChanged, recreate every page.
        return -2;
    }
}
