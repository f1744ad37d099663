package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;

import rx.functions.Action1;

/**
 * Rx callback that forwards each emitted item to CinemaShowPresenter2.onDiscountCardClick.
 * Items that are not MovieCinema fail the cast.
 */
public final class CinemaRefreshAction2 implements Action1 {
    public final CinemaShowPresenter2 presenter;

    public CinemaRefreshAction2(CinemaShowPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override // rx.functions.Action1
    public final void call(Object t) {
        this.presenter.onDiscountCardClick((MovieCinema) t);
    }
}
