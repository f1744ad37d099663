/*
 * Success listener for the scanner task started in BarcodeDecoder.processImage; it passes the
 * task's result to reportBarcodes, which picks the callback by barcode count.
 */
package com.sankuai.movie.home.scan;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

public final class ScanSuccessListener implements OnSuccessListener {
    public final BarcodeDecoder.ScanCallback2 callback;

    public ScanSuccessListener(BarcodeDecoder.ScanCallback2 scanCallback) {
        this.callback = scanCallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result arrives untyped and is cast to a List; ML Kit's barcode task yields a List of
        // Barcode.
        BarcodeDecoder.reportBarcodes(this.callback, (List) obj);
    }
}
