/*
 * Holds a key, a position and a downstream Action1 so that an RxJava error, cast to Throwable,
 * reaches MovieSearchRainController.onSearchError together with that context.
 */
package com.sankuai.movie.movie.search.view.rain;

import rx.functions.Action1;

public final class RedPackageRainErrorCallback implements Action1 {
    public final String key;

    public final int position;

    public final Action1 callback;

    public RedPackageRainErrorCallback(String key, int position, Action1 callback) {
        this.key = key;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void call(Object error) {
        MovieSearchRainController.onSearchError(key, position, callback, (Throwable) error);
    }
}
