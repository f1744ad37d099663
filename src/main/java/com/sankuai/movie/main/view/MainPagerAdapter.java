/*
 * Supplies a ViewPager with fragments and titles from a shared list of TabItem objects, each of
 * which holds one ready-made fragment. Because getItemPosition reports every page as gone,
 * notifyDataSetChanged makes the pager rebuild its pages. instantiateItem then swaps out any
 * fragment the FragmentManager restored by tag if it is not the instance now in the list. Most
 * methods first ask PatchProxy whether a redirect is active for their id and, if so, return its
 * result instead of running the body.
 */
package com.sankuai.movie.main.view;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.TabItem;

import java.util.List;

public final class MainPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference rather than copied, so the caller's edits to the list followed by
     * notifyDataSetChanged change what the pager shows.
     */
    public List<TabItem> fragments;
    public FragmentManager fragmentManager;

    // Always report items as changed so pages are rebuilt on notifyDataSetChanged.
    @Override
    public final int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE.
        return -2;
    }

    public MainPagerAdapter(FragmentManager fragmentManager, List<TabItem> list) {
        super(fragmentManager);
        Object[] args = {fragmentManager, list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1097790)) {
            PatchProxy.accessDispatch(args, this, redirect, 1097790);
            return;
        }
        this.fragmentManager = fragmentManager;
        this.fragments = list;
    }

    @Override
    public final Fragment getItem(int position) {
        Object[] args = {position};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5543899)) {
            return (Fragment) PatchProxy.accessDispatch(args, this, redirect, 5543899);
        }
        // Returns the fragment stored in the tab item rather than creating one, so repeated calls
        // for a position give the same instance; an index outside the list throws.
        return this.fragments.get(position).getFragment();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        Object[] args = {viewGroup, position};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1112187)) {
            return PatchProxy.accessDispatch(args, this, redirect, 1112187);
        }
        // The base class may return a fragment the FragmentManager already holds under this
        // position's tag, such as one recreated after a configuration change, instead of calling
        // getItem.
        Fragment fragment = (Fragment) super.instantiateItem(viewGroup, position);
        String tag = fragment.getTag();
        // Replace a restored fragment that no longer matches the current tab list.
        if (fragment != getItem(position)) {
            // The stale fragment is removed and the list's fragment is added under the same tag in
            // one transaction, so the next lookup by tag finds the current instance.
            androidx.fragment.app.FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.remove(fragment);
            fragment = getItem(position);
            transaction.add(viewGroup.getId(), fragment, tag);
            transaction.attach(fragment);
            // commitAllowingStateLoss lets the swap run even after the host has saved its state,
            // at the cost of the swap not being recorded in that saved state.
            transaction.commitAllowingStateLoss();
        }
        return fragment;
    }

    @Override
    public final int getCount() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15311882)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 15311882)).intValue();
        }
        // The page count follows the list size at call time, so an empty list gives a pager with
        // no pages.
        return this.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        Object[] args = {position};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13690090)) {
            return (CharSequence) PatchProxy.accessDispatch(args, this, redirect, 13690090);
        }
        return this.fragments.get(position).getTitle();
    }

    /**
     * Returns the same list object the adapter reads from, not a copy.
     */
    public final List<TabItem> getFragments() {
        return this.fragments;
    }
}
