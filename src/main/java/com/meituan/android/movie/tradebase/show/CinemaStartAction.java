package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;

import rx.functions.Action0;

/**
 * Deferred action bound to the cinema given at construction; every call passes it to
 * openDiscountCardWithLogin.
 */
public final class CinemaStartAction implements Action0 {
    public final CinemaShowPresenter2 presenter;
    public final MovieCinema cinema;

    public CinemaStartAction(CinemaShowPresenter2 presenter, MovieCinema cinema) {
        this.presenter = presenter;
        this.cinema = cinema;
    }

    @Override // rx.functions.Action0
    public final void call() {
        this.presenter.openDiscountCardWithLogin(this.cinema);
    }
}
