/*
 * Serves a fixed list of fragments as the pages of a pager, one page per list entry, in list
 * order.
 */
package com.meituan.android.movie.tradebase.enjoycard.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per transaction category, each a list fragment built by the activity.
 */
public final class MovieTransCategoryPagerAdapter extends FragmentPagerAdapter {
    /**
     * Held as given, not copied; the page count and order follow this list, and getItem throws for
     * an index outside it.
     */
    public final List<Fragment> fragments;

    public MovieTransCategoryPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
