package com.belvevex.live.app.ui.home;

/**
 * Turns the home banner to its next page every 3 seconds, from the last back to the first, while
 * there is more than one banner.
 */
class BannerAutoScrollRunnable implements Runnable {

    private final HomeBannerView view;

    BannerAutoScrollRunnable(HomeBannerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        int count = view.adapter.getCount();
        if (count > 1) {
            view.viewPager.setCurrentItem((view.viewPager.getCurrentItem() + 1) % count, true);
        }
        view.postDelayed(this, 3000);
    }
}
