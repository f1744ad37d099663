package com.belvevex.live.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.n;

import java.util.List;

/**
 * Uses the one-letter base class n as it stands.
 */
public class MainPagerAdapter extends n {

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
        // Pages map one-to-one onto the given list, so getCount and getItem stay in step while the
        // list is unchanged.
        return this.fragments.get(position);
    }
}
