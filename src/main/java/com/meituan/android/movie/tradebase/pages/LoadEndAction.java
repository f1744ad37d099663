/*
 * Action run by doOnTerminate in MoviePageIteratorLoader.requestPage. It calls dispatchLoadEnd,
 * which clears the loader's loading flag once the page request completes or fails.
 */
package com.meituan.android.movie.tradebase.pages;

import rx.functions.Action0;

public final class LoadEndAction implements Action0 {

    public final MoviePageIteratorLoader loader;

    public LoadEndAction(MoviePageIteratorLoader moviePageIteratorLoader) {
        this.loader = moviePageIteratorLoader;
    }

    @Override
    public final void call() {
        MoviePageIteratorLoader.dispatchLoadEnd(this.loader);
    }
}
