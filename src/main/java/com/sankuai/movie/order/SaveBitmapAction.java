/*
 * RxJava action that passes each emitted bitmap to the order detail activity's saveBitmap, and
 * keeps that activity referenced for its own lifetime.
 */
package com.sankuai.movie.order;

import android.graphics.Bitmap;

import rx.functions.Action1;

/**
 * Saves the bitmap to the gallery.
 */
final class SaveBitmapAction implements Action1<Bitmap> {
    private final OrderDetailActivity activity;

    SaveBitmapAction(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Bitmap value) {
        activity.saveBitmap(value);
    }
}
