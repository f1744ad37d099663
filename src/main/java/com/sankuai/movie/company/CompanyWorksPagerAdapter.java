/*
 * Supplies the works pages for CompanyWorksFragment, one CompanyWorksListFragment per works type,
 * in list order. Each page gets the whole type list plus its position. Page titles come from each
 * type's name, and the tab strip's extra text comes from each type's total. The adapter keeps the
 * list it was given rather than a copy, so totals the host writes into that list show up the next
 * time this text is read.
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

public final class CompanyWorksPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.TabConstraintTextProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    public long companyId;
    /**
     * This is the list reference passed to the constructor; the host passes its own tabs list,
     * which its totals observer updates.
     */
    public List<CompanyWorksType> worksTypes;

    @Override
    public final String getTabConstraintText(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8329632)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 8329632);
        }
        // A null element gives empty text; otherwise the total is written in decimal, e.g. 24
        // gives "24".
        if (this.worksTypes.get(position) == null) {
            return "";
        }
        return String.valueOf(this.worksTypes.get(position).total);
    }

    public CompanyWorksPagerAdapter(FragmentManager fm, List<CompanyWorksType> worksTypes, long companyId) {
        // The super call must come before the guard, since Java requires it to be the first
        // statement of a constructor.
        super(fm);
        Object[] objArr = {fm, worksTypes, new Long(companyId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9402805)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9402805);
            return;
        }
        this.worksTypes = worksTypes;
        this.companyId = companyId;
    }

    @Override
    public final Fragment getItem(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6270956)) {
            return (Fragment) PatchProxy.accessDispatch(objArr, this, redirect, 6270956);
        }
        // The whole list is passed so the page can tell single-type from multi-type mode and pick
        // its own type by position.
        return CompanyWorksListFragment.newInstance(this.worksTypes, this.companyId, position);
    }

    @Override
    public final int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9289927)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, 9289927)).intValue();
        }
        return this.worksTypes.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 778306)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, this, redirect, 778306);
        }
        CompanyWorksType workType = this.worksTypes.get(position);
        // A null element gives an empty title rather than failing.
        if (workType == null) {
            return "";
        }
        return workType.cmpTypeName;
    }
}
