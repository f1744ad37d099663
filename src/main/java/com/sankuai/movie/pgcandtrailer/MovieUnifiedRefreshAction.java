/*
 * Rx action that hands each emitted value, together with the view captured at construction, to the
 * static MovieUnifiedView.toggleWishFor.
 */
package com.sankuai.movie.pgcandtrailer;

import rx.functions.Action1;

public final class MovieUnifiedRefreshAction implements Action1 {
    public final MovieUnifiedView movieView;

    public MovieUnifiedRefreshAction(MovieUnifiedView view) {
        this.movieView = view;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        // The cast to Void means the source may emit only null; any other object throws
        // ClassCastException.
        MovieUnifiedView.toggleWishFor(this.movieView, (Void) obj);
    }
}
