/*
 * Rx Action0 that, when run, passes its captured bitmap to MRNUploadImageModule.recycleBitmap, so
 * the bitmap can be released as a cleanup step.
 */
package com.sankuai.movie.luacher.sdks.mrn.module;

import android.graphics.Bitmap;

import rx.functions.Action0;

public final class BitmapAction implements Action0 {
    public final Bitmap bitmap;

    public BitmapAction(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override // rx.functions.Action0
    public final void call() {
        MRNUploadImageModule.recycleBitmap(this.bitmap);
    }
}
