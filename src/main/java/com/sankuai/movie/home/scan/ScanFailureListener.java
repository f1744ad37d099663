/*
 * Failure listener for the scanner task started in BarcodeDecoder.processImage; it passes the
 * exception to reportFailure, which reports the failure as onEmpty.
 */
package com.sankuai.movie.home.scan;

import com.google.android.gms.tasks.OnFailureListener;

public final class ScanFailureListener implements OnFailureListener {
    public final BarcodeDecoder.ScanCallback2 callback;

    public ScanFailureListener(BarcodeDecoder.ScanCallback2 scanCallback) {
        this.callback = scanCallback;
    }

    @Override
    public final void onFailure(Exception exc) {
        BarcodeDecoder.reportFailure(this.callback, exc);
    }
}
