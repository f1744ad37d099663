/*
 * Rx callback that casts each emitted value to Bitmap and hands it to the fragment's
 * saveBitmapToAlbum; a value of another type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.graphics.Bitmap;

import rx.functions.Action1;

public final class BitmapForwardAction implements Action1 {
    public final MovieOrderDetailFragment presenter;

    public BitmapForwardAction(MovieOrderDetailFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.saveBitmapToAlbum((Bitmap) obj);
    }
}
