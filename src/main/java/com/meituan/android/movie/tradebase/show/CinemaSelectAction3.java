package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;

import rx.functions.Action1;

/**
 * Rx callback that forwards each emitted item to CinemaShowPresenter2.onFanMeetingClick.
 * Items that are not MovieCinema fail the cast.
 */
public final class CinemaSelectAction3 implements Action1 {
    public final CinemaShowPresenter2 presenter;

    public CinemaSelectAction3(CinemaShowPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override // rx.functions.Action1
    public final void call(Object t) {
        this.presenter.onFanMeetingClick((MovieCinema) t);
    }
}
