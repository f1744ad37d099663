/*
 * Wraps a bitmap stream with the activity's doOnSaveBitmap and returns the wrapped stream.
 * Applying it needs the activity instance given at construction.
 */
package com.sankuai.movie.order;

import android.graphics.Bitmap;

import rx.Observable;

/**
 * Saves each bitmap that passes to the gallery.
 */
final class SaveBitmapTransformer implements Observable.Transformer<Bitmap, Bitmap> {
    private final OrderDetailActivity activity;

    SaveBitmapTransformer(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<Bitmap> call(Observable<Bitmap> observable) {
        return activity.doOnSaveBitmap(observable);
    }
}
