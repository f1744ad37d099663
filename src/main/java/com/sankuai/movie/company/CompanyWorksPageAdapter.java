/*
 * Supplies one CompanyWorksListFragment page per company work type to a ViewPager, and the tab
 * strip's title and count for each position. The page count, titles and counts all read the single
 * tabs list given to the constructor. CompanyWorksPagesFragment passes its own list here and later
 * writes totals into its entries, so getUpdateTabNum reflects those writes without a new adapter.
 */
package com.sankuai.movie.company;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.meituan.movie.model.datarequest.company.bean.CompanyWorksType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class CompanyWorksPageAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.UpdateTabNumProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by reference with the hosting fragment; a null list makes getCount throw.
     */
    public List<CompanyWorksType> tabs;
    public long cmpId;

    public CompanyWorksPageAdapter(FragmentManager fm, List<CompanyWorksType> tabs, long cmpId) {
        super(fm);
        // super(fm) runs before the patch check, as a constructor requires.
        if (PatchProxy.isSupport(new Object[]{fm, tabs, new Long(cmpId)}, this, changeQuickRedirect, false, "8900d6ad7d7dd05d067963b104e755c9", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{fm, tabs, new Long(cmpId)}, this, changeQuickRedirect, false, "8900d6ad7d7dd05d067963b104e755c9");
            return;
        }
        this.tabs = tabs;
        this.cmpId = cmpId;
    }

    @Override
    public Fragment getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "eecac320b1f4cf6eb1652fcf605b15ea", 4611686018427387904L))
        {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "eecac320b1f4cf6eb1652fcf605b15ea");
        } else
        {
            // Each page receives the whole list plus its own index rather than a single entry.
            return CompanyWorksListFragment.newInstance(tabs, cmpId, position);
        }
    }


    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cd1004558867a7e440d0c3657d4b7acc", 4611686018427387904L)){
            return (int)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cd1004558867a7e440d0c3657d4b7acc");
        }
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "e85fd3a310cc6971e3bf91f5fcac68a2", 4611686018427387904L)){
            return (CharSequence)PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "e85fd3a310cc6971e3bf91f5fcac68a2");
        }
        // Unlike getUpdateTabNum, a null entry at this position throws here.
        return tabs.get(position).cmpTypeName;
    }

    @Override
    public String getUpdateTabNum(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "2e04413920a6563b511de1f4acdb36d8", 4611686018427387904L)){
            return (String)PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "2e04413920a6563b511de1f4acdb36d8");
        }
        // A null entry gives an empty count; otherwise the total is turned into text, for example
        // 12 becomes "12".
        if (tabs.get(position) == null)
            return "";
        return String.valueOf(tabs.get(position).total);
    }
}
