/*
 * Runnable that, when run, calls hideWeakLightTip on the HomeScanQrActivity it was constructed
 * with.
 */
package com.sankuai.movie.home.scan;

public final class ActivityActionRunnable implements Runnable {
    public final HomeScanQrActivity activity;

    public ActivityActionRunnable(HomeScanQrActivity homeScanQrActivity) {
        this.activity = homeScanQrActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.hideWeakLightTip();
    }
}
