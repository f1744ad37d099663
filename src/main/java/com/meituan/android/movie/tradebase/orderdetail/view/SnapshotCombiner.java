/*
 * A zip function that takes the QR code bitmap first and the poster second. This order must match
 * the zip call in bind, because both are Bitmaps and a swap would not be caught.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.graphics.Bitmap;

import rx.functions.Func2;

public final class SnapshotCombiner implements Func2 {
    public final MovieOrderSaveView saveView;

    public SnapshotCombiner(MovieOrderSaveView movieOrderSaveView) {
        this.saveView = movieOrderSaveView;
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        return MovieOrderSaveView.captureBitmapFor(saveView, (Bitmap) obj, (Bitmap) obj2);
    }
}
