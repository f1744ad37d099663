/*
 * Rx callback that casts each emitted value to Bitmap and hands it to the fragment's saveToAlbum;
 * a value of another type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.graphics.Bitmap;

import rx.functions.Action1;

public final class BitmapSecondaryAction implements Action1 {
    public final MovieOrderDetailFragment presenter;

    public BitmapSecondaryAction(MovieOrderDetailFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.saveToAlbum((Bitmap) obj);
    }
}
