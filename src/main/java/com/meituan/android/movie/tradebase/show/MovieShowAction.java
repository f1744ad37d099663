/*
 * Rx callback that casts each emitted item to Movie and passes it to the presenter's
 * trackMovieShows; it keeps no other state.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.Movie;

import rx.functions.Action1;

public final class MovieShowAction implements Action1 {
    public final CinemaShowPresenter2 presenter;

    public MovieShowAction(CinemaShowPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.presenter.trackMovieShows((Movie) obj);
    }
}
