/*
 * Wraps a bitmap stream with the activity's doOnShareBitmap and returns the result. Applying it
 * needs the activity instance given at construction.
 */
package com.sankuai.movie.order;

import android.graphics.Bitmap;

import rx.Observable;

/**
 * Shares each bitmap that passes.
 */
final class ShareBitmapTransformer implements Observable.Transformer<Bitmap, Bitmap> {
    private final OrderDetailActivity activity;

    ShareBitmapTransformer(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<Bitmap> call(Observable<Bitmap> observable) {
        return activity.doOnShareBitmap(observable);
    }
}
