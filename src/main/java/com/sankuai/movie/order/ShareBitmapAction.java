/*
 * RxJava action that passes each emitted bitmap to the order detail activity's shareBitmap,
 * through the activity held here.
 */
package com.sankuai.movie.order;

import android.graphics.Bitmap;

import rx.functions.Action1;

/**
 * Shares the bitmap.
 */
final class ShareBitmapAction implements Action1<Bitmap> {
    private final OrderDetailActivity activity;

    ShareBitmapAction(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Bitmap value) {
        activity.shareBitmap(value);
    }
}
