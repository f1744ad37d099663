package com.sankuai.movie.home.scan;

/**
 * Runnable that shows the weak-light tip through the activity's static handler.
 */
public final class ActivityActionRunnable implements Runnable {
    public final HomeScanQrActivity arg$1;

    public ActivityActionRunnable(HomeScanQrActivity homeScanQrActivity) {
        this.arg$1 = homeScanQrActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.arg$1.hideWeakLightTip();
    }
}
