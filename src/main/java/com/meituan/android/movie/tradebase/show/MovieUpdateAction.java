/*
 * Rx callback that casts each emitted item to Movie and passes it to the presenter's onMovieClick;
 * it keeps no other state.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.Movie;

import rx.functions.Action1;

public final class MovieUpdateAction implements Action1 {
    public final CinemaShowPresenter2 presenter;

    public MovieUpdateAction(CinemaShowPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.presenter.onMovieClick((Movie) obj);
    }
}
