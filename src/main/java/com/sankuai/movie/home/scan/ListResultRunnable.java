package com.sankuai.movie.home.scan;

import java.util.List;

/**
 * Carries the list to the static overlay helper; the reference is kept, not copied.
 */
public final class ListResultRunnable implements Runnable {
    public final HomeScanQrActivity$3 arg$1;
    public final List arg$2;

    public ListResultRunnable(HomeScanQrActivity$3 homeScanQrActivity, List list) {
        this.arg$1 = homeScanQrActivity;
        this.arg$2 = list;
    }

    @Override // java.lang.Runnable
    public void run() {
        HomeScanQrActivity$3.runApplyBarcodeOverlay(this.arg$1, this.arg$2);
    }
}
