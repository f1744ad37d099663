/*
 * Runnable that calls startPreview on the HomeScanQrActivity given at construction each time it is
 * run.
 */
package com.sankuai.movie.home.scan;

public final class ActivityTaskRunnable implements Runnable {
    public final HomeScanQrActivity activity;

    public ActivityTaskRunnable(HomeScanQrActivity homeScanQrActivity) {
        this.activity = homeScanQrActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.startPreview();
    }
}
