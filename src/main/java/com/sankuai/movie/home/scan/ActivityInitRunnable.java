package com.sankuai.movie.home.scan;

/**
 * Runnable that updates the align tip for the held HomeScanQrActivity instance.
 */
public final class ActivityInitRunnable implements Runnable {
    public final HomeScanQrActivity activity;

    public ActivityInitRunnable(HomeScanQrActivity homeScanQrActivity) {
        this.activity = homeScanQrActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.updateAlignTip();
    }
}
