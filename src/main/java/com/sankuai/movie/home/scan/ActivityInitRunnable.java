package com.sankuai.movie.home.scan;

/**
 * Runnable that updates the align tip for the held HomeScanQrActivity$1 instance.
 */
public final class ActivityInitRunnable implements Runnable {
    public final HomeScanQrActivity$1 arg$1;

    public ActivityInitRunnable(HomeScanQrActivity$1 homeScanQrActivity) {
        this.arg$1 = homeScanQrActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        HomeScanQrActivity$1.runUpdateAlignTip(this.arg$1);
    }
}
