/*
 * Backs a fragment pager with a caller-supplied list of TabItem, taking each page's fragment,
 * title and tab-strip text from the item at that position. setTabBadge writes a count into the tag
 * of the second item, and getTabConstraintText then returns that tag to the tab strip. The list is
 * held by reference, so changes the caller makes show up in getCount and the lookups.
 */
package com.sankuai.movie.pgcandtrailer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.TabItem;

import java.util.List;

public final class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter implements PagerSlidingTabStrip.TabConstraintTextProvider {
    /**
     * Patch hook: when PatchProxy.isSupport accepts a call, accessDispatch supplies the result and
     * the list is not consulted.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be non-null, because getCount and every positional lookup read it directly; an index
     * outside 0..size-1 throws from List.get.
     */
    public List<TabItem> tabs;

    @Override
    public final CharSequence getPageTitle(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 176768) ? (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 176768) : this.tabs.get(i).getTitle();
    }

    @Override
    public final int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16440240)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16440240)).intValue();
        }
        return this.tabs.size();
    }

    @Override
    public final Fragment getItem(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11026171) ? (Fragment) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11026171) : this.tabs.get(i).getFragment();
    }

    // Always updates the badge of the tab at position 1; the position argument is not used
    public final void setTabBadge(int i, int i2) {
        Object[] objArr = {1, new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5132314)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5132314);
        } else if (1 < this.tabs.size()) {
            TabItem tabItem = this.tabs.get(1);
            // e.g. a count of 5 sets the tag to "5", while 0 or a negative count sets it to an
            // empty string.
            tabItem.setTag(i2 > 0 ? Integer.toString(i2) : "");
            // Writes back the same object just read, so the list's size and order stay unchanged.
            this.tabs.set(1, tabItem);
        }
    }

    /**
     * -2 is POSITION_NONE, so on notifyDataSetChanged every page is treated as changed and
     * re-instantiated, which lets new badge text appear.
     */
    @Override
    public final int getItemPosition(Object obj) {
        return -2;
    }

    @Override
    public final String getTabConstraintText(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 290317) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 290317) : this.tabs.get(i).getTag();
    }

    /**
     * The superclass constructor runs before the patch check, and the list reference is stored as
     * given.
     */
    public TabPagerAdapter(FragmentManager fragmentManager, List<TabItem> list) {
        super(fragmentManager);
        Object[] objArr = {fragmentManager, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 415624)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 415624);
            return;
        }
        this.tabs = list;
    }
}
