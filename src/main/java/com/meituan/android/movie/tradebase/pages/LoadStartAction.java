/*
 * Action run by doOnSubscribe in MoviePageIteratorLoader.requestPage. It calls dispatchLoadStart,
 * which sets the loader's loading flag as soon as the page request is subscribed.
 */
package com.meituan.android.movie.tradebase.pages;

import rx.functions.Action0;

public final class LoadStartAction implements Action0 {

    public final MoviePageIteratorLoader loader;

    public LoadStartAction(MoviePageIteratorLoader moviePageIteratorLoader) {
        this.loader = moviePageIteratorLoader;
    }

    @Override
    public final void call() {
        MoviePageIteratorLoader.dispatchLoadStart(this.loader);
    }
}
