/*
 * An untyped Rx map function that casts each incoming value to a String URL and returns the bitmap
 * from MovieOrderSaveView's loader, or null on failure.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Func1;

public final class PosterLoaderFunc implements Func1 {
    public final MovieOrderSaveView saveView;

    public PosterLoaderFunc(MovieOrderSaveView movieOrderSaveView) {
        this.saveView = movieOrderSaveView;
    }

    @Override
    public final Object call(Object obj) {
        return MovieOrderSaveView.loadBitmapFor(saveView, (String) obj);
    }
}
