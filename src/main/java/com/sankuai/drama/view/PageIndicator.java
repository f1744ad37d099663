/*
 * A page indicator contract that extends ViewPager.OnPageChangeListener, so any implementation
 * must also handle the page scroll, selection and scroll-state callbacks.
 */
package com.sankuai.drama.view;

import androidx.viewpager.widget.ViewPager;

/**
 * 指示器接口：
 * 与ViewPager绑定的页面指示器，同时监听ViewPager.OnPageChangeListener
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
