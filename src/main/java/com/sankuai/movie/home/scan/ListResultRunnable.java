/*
 * Runnable that holds a List captured at construction. When run, it passes that list to
 * applyBarcodeOverlay on the held HomeScanQrActivity.
 */
package com.sankuai.movie.home.scan;

import java.util.List;

public final class ListResultRunnable implements Runnable {
    public final HomeScanQrActivity activity;
    public final List list;

    public ListResultRunnable(HomeScanQrActivity homeScanQrActivity, List list) {
        this.activity = homeScanQrActivity;
        this.list = list;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.applyBarcodeOverlay(this.list);
    }
}
