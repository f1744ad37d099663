/*
 * Rx action that casts each emitted value to MovieCinema and hands it to the presenter's cinema
 * map click handler; a value of another type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;

import rx.functions.Action1;

public final class CinemaUnbindAction implements Action1 {
    public final CinemaShowPresenter2 presenter;

    public CinemaUnbindAction(CinemaShowPresenter2 cinemashowpresenter2) {
        this.presenter = cinemashowpresenter2;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.onCinemaMapClick((MovieCinema) obj);
    }
}
