/*
 * An indicator bound to a ViewPager that hears its page changes and can be told to refresh.
 */
package com.drarevel.android.adx;

import androidx.viewpager.widget.ViewPager;

public interface ViewPagerIndicator extends ViewPager.OnPageChangeListener {
    void notifyDataSetChanged();

    void setViewPager(ViewPager viewPager);
}
