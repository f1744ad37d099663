/*
 * Rx Action1 used as a side effect in the blur chain: each blurred drawable passing through is
 * stored in the owner's LRU under the captured position, before the chain checks whether that item
 * is still centered.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.graphics.drawable.BitmapDrawable;

import rx.functions.Action1;

/**
 * Caches the blurred drawable for its carousel position.
 */
public final class BackgroundSetAction implements Action1 {

    public final CarouselBlurScrollListener owner;
    public final int position;

    public BackgroundSetAction(final CarouselBlurScrollListener owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void call(final Object drawable) {
        CarouselBlurScrollListener.cacheBackgroundOf(this.owner, this.position, (BitmapDrawable)drawable);
    }
}
