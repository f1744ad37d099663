/*
 * Hands the barcode list from a finished ML Kit scan task back to BarcodeFrameScanner, along with
 * the frame and callback captured when that scan started.
 */
package com.sankuai.movie.home.scan;

import android.media.Image;

import java.util.List;

public final class BarcodeSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final BarcodeFrameScanner owner;
    public final Image image;
    public final BarcodeFrameScanner.ScanCallback callback;

    public BarcodeSuccessListener(BarcodeFrameScanner owner, Image image, BarcodeFrameScanner.ScanCallback callback) {
        this.owner = owner;
        this.image = image;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        // The raw task result is cast to List; a null result is passed through and reported as
        // empty unless the scanner is paused.
        BarcodeFrameScanner.dispatchResults(owner, image, callback, (List) result);
    }
}
