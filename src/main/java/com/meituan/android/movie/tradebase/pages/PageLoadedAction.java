/*
 * Success callback for a page fetch. It casts the emitted value to Page2 and passes it, together
 * with the page list captured when the request started, to
 * MoviePageIteratorLoader.dispatchPageLoaded.
 */
package com.meituan.android.movie.tradebase.pages;

import rx.functions.Action1;

public final class PageLoadedAction implements Action1 {

    public final MoviePageIteratorLoader loader;

    public final PageList pageList;

    public PageLoadedAction(MoviePageIteratorLoader moviePageIteratorLoader, PageList pageList) {
        this.loader = moviePageIteratorLoader;
        this.pageList = pageList;
    }

    @Override
    public final void call(Object obj) {
        MoviePageIteratorLoader.dispatchPageLoaded(this.loader, this.pageList, (Page2) obj);
    }
}
