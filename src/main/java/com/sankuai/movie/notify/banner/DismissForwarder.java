/*
 * Passes a banner's dismissal to its PushBannerManager, which then shows the next queued message
 * or a popup.
 */
package com.sankuai.movie.notify.banner;

final class DismissForwarder implements PushBanner.DismissCallback {
    private final PushBannerManager manager;

    DismissForwarder(PushBannerManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss() {
        PushBannerManager.advanceQueue(manager);
    }
}
