/*
 * Runnable that calls resetScan on the HomeScanQrActivity given at construction each time it is
 * run.
 */
package com.sankuai.movie.home.scan;

public final class ActivityRefreshRunnable implements Runnable {
    public final HomeScanQrActivity activity;

    public ActivityRefreshRunnable(HomeScanQrActivity homeScanQrActivity) {
        this.activity = homeScanQrActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.resetScan();
    }
}
