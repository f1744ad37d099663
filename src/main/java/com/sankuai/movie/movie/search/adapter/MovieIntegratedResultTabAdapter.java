/*
 * Pages the integrated search results as one MovieIntegratedResultFragment per tab, with titles
 * and search types read from resource arrays that switch to the TV set when the bundle's
 * "_extra_stype" is -2. Each page gets a copy of the shared bundle plus its own tab type and
 * title. The fragments array caches pages by index, filled by getItem and instantiateItem, so
 * getCurrentItem and setArguments can reach pages already built; destroyItem does nothing, so the
 * adapter never detaches a page.
 */
package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.MovieIntegratedResultFragment;

public class MovieIntegratedResultTabAdapter extends FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Bundle bundle;
    public Context context;
    public Fragment[] fragments;
    public String[] tabTitle;
    public int[] tabType;

    public MovieIntegratedResultTabAdapter(Context context, FragmentManager fragmentManager, Bundle bundle) {
        super(fragmentManager);
        Object[] params = {context, fragmentManager, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "4bbf99554a321793a2071fed2c10b0b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "4bbf99554a321793a2071fed2c10b0b6");
            return;
        }
        this.context = context;
        this.bundle = bundle;
        // The -1 default means a bundle without the key is treated as a normal search.
        boolean isTvSearch = bundle.getInt("_extra_stype", -1) == -2;
        this.tabTitle = context.getResources().getStringArray(isTvSearch ? R.array.tv_search_result_tab_title : R.array.search_result_tab_title);
        this.tabType = context.getResources().getIntArray(isTvSearch ? R.array.tv_search_result_stype : R.array.search_result_stype);
        // tabType is indexed with the same positions as this cache and the titles, so the two
        // resource arrays must be the same length.
        this.fragments = new Fragment[this.tabTitle.length];
    }

    /**
     * Linear search for the first index whose tab type equals i, or -1 if none; e.g. with tabType
     * {0, 1, 3}, i = 3 gives 2.
     */
    public int getIndexByTabType(int i) {
        Object[] params = {new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "92ce9bd46920f0665bd0e15d726bf7be", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(params, this, redirect, false, "92ce9bd46920f0665bd0e15d726bf7be")).intValue();
        }
        int index = 0;
        while (true) {
            int[] types = this.tabType;
            if (index >= types.length) {
                return -1;
            }
            if (types[index] == i) {
                return index;
            }
            index++;
        }
    }

    /**
     * Stores the new bundle for pages built later and gives every cached page a copy with its own
     * tab type and title; pages not yet created receive it through getItem.
     */
    public void setArguments(Bundle bundle) {
        Object[] params = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "3205267ed7a66de18f807ebbbb89931a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "3205267ed7a66de18f807ebbbb89931a");
            return;
        }
        this.bundle = bundle;
        for (int index = 0; index < this.fragments.length; index++) {
            Fragment fragment = this.fragments[index];
            if (fragment != null) {
                Bundle arguments = new Bundle(bundle);
                arguments.putInt("_extra_stype", this.tabType[index]);
                arguments.putString("title", getPageTitle(index).toString());
                fragment.setArguments(arguments);
            }
        }
    }

    /**
     * Returns null when the page at i has not been created yet or is of another class; an i
     * outside the tab range throws.
     */
    public MovieIntegratedResultFragment getCurrentItem(int i) {
        Object[] params = {new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "1d5b0c4ffc5f1c5cb98de56cd4849a96", 4611686018427387904L)) {
            return (MovieIntegratedResultFragment) PatchProxy.accessDispatch(params, this, redirect, false, "1d5b0c4ffc5f1c5cb98de56cd4849a96");
        }
        Fragment fragment = this.fragments[i];
        if (fragment instanceof MovieIntegratedResultFragment) {
            return (MovieIntegratedResultFragment) fragment;
        }
        return null;
    }

    /**
     * Left empty so pages stay attached after scrolling away and the cached references remain the
     * live fragments.
     */
    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // The superclass can return a fragment the FragmentManager already holds without calling
        // getItem, so recording it here keeps the cache filled after a restore.
        Object obj = super.instantiateItem(viewGroup, i);
        this.fragments[i] = (Fragment) obj;
        return obj;
    }

    @Override
    public Fragment getItem(int i) {
        Object[] params = {new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "1ddb0fa20be8c796ff57716f87030ed9", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(params, this, redirect, false, "1ddb0fa20be8c796ff57716f87030ed9");
        }
        // A copy is used so the per-tab keys never leak into the shared bundle.
        Bundle arguments = new Bundle(this.bundle);
        arguments.putInt("_extra_stype", this.tabType[i]);
        arguments.putString("title", getPageTitle(i).toString());
        this.fragments[i] = Fragment.instantiate(this.context, MovieIntegratedResultFragment.class.getName(), arguments);
        return this.fragments[i];
    }

    @Override
    public int getCount() {
        return this.tabTitle.length;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.tabTitle[i];
    }
}
