/*
 * Pager adapter backed by a caller-supplied list of PageTab entries, each pairing a ready-made
 * Fragment with its tab title. getCount, getItem and getPageTitle all index into the same list, so
 * list order is tab order and valid positions run from 0 to size minus 1.
 */
package com.sankuai.drama;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class DramaPagerAdapter extends FragmentPagerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The caller's list is kept by reference, not copied; it must be non-null before the pager
     * asks for the count.
     */
    public List<PageTab> tabs;

    public static final class PageTab {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Bundle args;
        public Fragment fragment;
        public String title;

        public PageTab(Fragment fragment, Bundle bundle, String title) {
            if (PatchProxy.isSupport(new Object[]{fragment, null, title}, this, changeQuickRedirect, 10039697)) {
                PatchProxy.accessDispatch(new Object[]{fragment, null, title}, this, changeQuickRedirect, 10039697);
                return;
            }
            this.fragment = fragment;
            this.args = null;
            this.title = title;
        }
    }

    public DramaPagerAdapter(FragmentManager fm, List<PageTab> list) {
        super(fm);
        // When a patch handles construction, this body skips the assignment and tabs stays null
        // here.
        if (PatchProxy.isSupport(new Object[]{fm, list}, this, changeQuickRedirect, 10486174)) {
            PatchProxy.accessDispatch(new Object[]{fm, list}, this, changeQuickRedirect, 10486174);
        } else {
            this.tabs = list;
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 1911572)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 1911572);
        }
        // An out-of-range position throws IndexOutOfBoundsException from List.get; the pager asks
        // only for positions below getCount.
        return this.tabs.get(position).title;
    }

    @Override // androidx.fragment.app.o
    public final Fragment getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 11388019)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 11388019);
        }
        // Returns the stored Fragment instead of creating one; FragmentPagerAdapter asks for it
        // only when the FragmentManager holds no fragment for that position yet.
        return this.tabs.get(position).fragment;
    }

    @Override
    public final int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4894275)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4894275)).intValue();
        }
        // Each list entry becomes one page, so two tabs give a count of 2.
        return this.tabs.size();
    }
}
