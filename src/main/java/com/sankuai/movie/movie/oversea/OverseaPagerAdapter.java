/*
 * Serves a fixed list of ready-made page fragments to a pager: getItem returns the fragment at a
 * position and getCount is the list size. The list is kept as it was passed in, so pages come from
 * whatever it holds when the pager asks. destroyItem is overridden to do nothing in place of the
 * base adapter's detach.
 */
package com.sankuai.movie.movie.oversea;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class OverseaPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Fragment> fragments;

    public OverseaPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        Object[] args = new Object[]{fm, list};
        ChangeQuickRedirect changeQuickRedirect = OverseaPagerAdapter.changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 11977279)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11977279);
            return;
        }

        this.fragments = list;
    }

    @Override
    public final Fragment getItem(int position) {
        Object[] args = new Object[]{Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = OverseaPagerAdapter.changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 7039279)) {
            return (Fragment)PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7039279);
        }

        // FragmentPagerAdapter calls getItem only when its fragment manager has no fragment tagged
        // for this pager id and position, so the ready-made instance is handed over. A position
        // outside the list throws from List.get.
        return this.fragments.get(position);
    }

    @Override
    public final int getCount() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = OverseaPagerAdapter.changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 16489929)) {
            return ((Integer)PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16489929)).intValue();
        }

        // Follows the list size, for example 3 pages for 3 areas.
        return this.fragments.size();
    }

    // Pages are never torn down, so their fragments stay alive.
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
    }
}
