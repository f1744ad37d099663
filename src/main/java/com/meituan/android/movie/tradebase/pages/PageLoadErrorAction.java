/*
 * Rx error callback: each error from a page load goes to the loader's static
 * dispatchPageLoadFailed, along with the refresh flag fixed when this callback was built.
 */
package com.meituan.android.movie.tradebase.pages;

import rx.functions.Action1;

public final class PageLoadErrorAction implements Action1 {
    public final MoviePageIteratorLoader loader;
    public final boolean refresh;

    public PageLoadErrorAction(MoviePageIteratorLoader loader, boolean refresh) {
        this.loader = loader;
        this.refresh = refresh;
    }

    @Override
    public final void call(Object throwable) {
        MoviePageIteratorLoader.dispatchPageLoadFailed(loader, refresh, (Throwable) throwable);
    }
}
