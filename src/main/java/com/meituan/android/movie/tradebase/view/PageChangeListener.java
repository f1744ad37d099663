package com.meituan.android.movie.tradebase.view;

import androidx.viewpager.widget.ViewPager;

/**
 * This interface adds no members of its own to ViewPager.OnPageChangeListener.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
