/*
 * Rx callback that casts each emitted item to MovieCinema and hands it to the presenter's
 * onRecommendCinemaClick; it keeps no state beyond the presenter reference.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;

import rx.functions.Action1;

public final class CinemaShowAction implements Action1 {
    public final CinemaShowPresenter2 presenter;

    public CinemaShowAction(CinemaShowPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.presenter.onRecommendCinemaClick((MovieCinema) obj);
    }
}
