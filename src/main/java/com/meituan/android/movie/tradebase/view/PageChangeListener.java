package com.meituan.android.movie.tradebase.view;

import androidx.viewpager.widget.ViewPager;

/**
 * This interface adds no members of its own to ViewPager.e_2.
 */
public interface PageChangeListener extends ViewPager.e_2 {
}
