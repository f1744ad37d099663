package com.sankuai.movie.home.scan;

import java.util.List;

/**
 * Carries the list to the static overlay helper; the reference is kept, not copied.
 */
public final class ListResultRunnable implements Runnable {
    public final HomeScanQrActivity arg$1;
    public final List arg$2;

    public ListResultRunnable(HomeScanQrActivity homeScanQrActivity, List list) {
        this.arg$1 = homeScanQrActivity;
        this.arg$2 = list;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.arg$1.applyBarcodeOverlay(this.arg$2);
    }
}
