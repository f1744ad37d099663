/*
 * Forwards a failed ML Kit scan task to its BarcodeFrameScanner, together with the frame, so the
 * scanner can reset its busy state and close that image.
 */
package com.sankuai.movie.home.scan;

import android.media.Image;

public final class BarcodeFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final BarcodeFrameScanner owner;
    public final Image image;

    public BarcodeFailureListener(BarcodeFrameScanner owner, Image image) {
        this.owner = owner;
        this.image = image;
    }

    @Override
    public final void onFailure(Exception e) {
        BarcodeFrameScanner.dispatchFailure(owner, image, e);
    }
}
