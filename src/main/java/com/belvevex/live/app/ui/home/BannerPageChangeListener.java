package com.belvevex.live.app.ui.home;

import androidx.viewpager.widget.ViewPager;

/**
 * Moves the home banner's indicator along its track as the pages scroll, one slot a page.
 */
class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final HomeBannerView view;

    BannerPageChangeListener(HomeBannerView view) {
        this.view = view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        view.indicator.setTranslationX(view.indicatorWidth * (position + positionOffset));
    }
}
