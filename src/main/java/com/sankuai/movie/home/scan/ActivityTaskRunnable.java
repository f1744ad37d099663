package com.sankuai.movie.home.scan;

/**
 * Runnable that restarts the preview through the activity's static handler.
 */
public final class ActivityTaskRunnable implements Runnable {
    public final HomeScanQrActivity arg$1;

    public ActivityTaskRunnable(HomeScanQrActivity homeScanQrActivity) {
        this.arg$1 = homeScanQrActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.arg$1.startPreview();
    }
}
