/*
 * Feeds a FragmentPagerAdapter from a fragment list held by reference, so the page count and each
 * fragment are read from that list whenever the pager asks.
 */
package com.belvevex.live.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The main screen's pages: one fragment of the given list per page.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position must lie within the list, or List.get throws.
        return this.fragments.get(position);
    }
}
