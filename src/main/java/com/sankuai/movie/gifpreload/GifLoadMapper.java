package com.sankuai.movie.gifpreload;

import rx.functions.Func1;

// Maps a URL to the downloaded file at the given size.
public final class GifLoadMapper implements Func1 {
    public final int height;
    public final GifPreloader owner;
    public final int width;

    /**
     * The size is fixed at construction, so every URL passed to call() is loaded by the same owner
     * at width x height.
     */
    public GifLoadMapper(GifPreloader gifPreloader, int width, int height) {
        this.owner = gifPreloader;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object call(Object obj) {
        return GifPreloader.loadGifFromOwner(this.owner, this.width, this.height, (String) obj);
    }
}
