/*
 * Adapts CarouselBlurScrollListener's blur step to an Rx Func1: each emitted Bitmap is cropped,
 * blurred and darkened for its owner, which returns a BitmapDrawable.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.graphics.Bitmap;

import rx.functions.Func1;

public final class BackgroundBlurFunc implements Func1 {

    public final CarouselBlurScrollListener owner;

    public BackgroundBlurFunc(final CarouselBlurScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public Object call(final Object bitmap) {
        return CarouselBlurScrollListener.blurBitmapOf(this.owner, (Bitmap)bitmap);
    }
}
