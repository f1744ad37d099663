/*
 * Rx callback that casts each emitted item to Movie and passes it to the presenter's
 * trackMovieInfoView; it keeps no other state.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.Movie;

import rx.functions.Action1;

public final class MovieSelectAction implements Action1 {
    public final CinemaShowPresenter2 presenter;

    public MovieSelectAction(CinemaShowPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.presenter.trackMovieInfoView((Movie) obj);
    }
}
