package com.sankuai.movie.home.scan;

/**
 * Runnable that updates the align tip for the held HomeScanQrActivity instance.
 */
public final class ActivityInitRunnable implements Runnable {
    public final HomeScanQrActivity arg$1;

    public ActivityInitRunnable(HomeScanQrActivity homeScanQrActivity) {
        this.arg$1 = homeScanQrActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.arg$1.updateAlignTip();
    }
}
