package com.sankuai.movie.home.scan;

/**
 * Runnable that calls the activity's static handler used after an activity result.
 */
public final class ActivityRefreshRunnable implements Runnable {
    public final HomeScanQrActivity arg$1;

    public ActivityRefreshRunnable(HomeScanQrActivity homeScanQrActivity) {
        this.arg$1 = homeScanQrActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.arg$1.resetScan();
    }
}
