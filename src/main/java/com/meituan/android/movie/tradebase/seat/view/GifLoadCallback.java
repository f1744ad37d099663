package com.meituan.android.movie.tradebase.seat.view;

import com.squareup.picasso.PicassoGifDrawable;

import rx.functions.Action1;

/**
 * Receives the loaded gif of one rain image and hands it to the layout with its url and index.
 */
public final class GifLoadCallback implements Action1<PicassoGifDrawable> {

    public final MovieSeatRainDropsLayout layout;
    public final String url;
    public final int index;

    public GifLoadCallback(MovieSeatRainDropsLayout layout, String url, int index) {
        this.layout = layout;
        this.url = url;
        this.index = index;
    }

    @Override
    public final void call(PicassoGifDrawable drawable) {
        MovieSeatRainDropsLayout.onGifLoaded(this.layout, this.url, this.index, drawable);
    }
}
