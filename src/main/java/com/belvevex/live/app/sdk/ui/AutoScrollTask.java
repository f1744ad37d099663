package com.belvevex.live.app.sdk.ui;

/**
 * Turns the room banner to its next page every 3 seconds, from the last back to the first, while
 * there is more than one banner.
 */
class AutoScrollTask implements Runnable {

    private final RoomBannerView view;

    AutoScrollTask(RoomBannerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.data == null || view.data.size() < 2) {
            return;
        }
        view.pendingPage = (view.currentPage + 1) % view.data.size();
        view.viewPager.setCurrentItem(view.pendingPage, true);
        view.postDelayed(this, 3 * 1000);
    }
}
