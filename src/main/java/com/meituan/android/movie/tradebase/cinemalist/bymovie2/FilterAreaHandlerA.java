package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaFilterAreaInfo;

import rx.functions.Action1;

/**
 * Passes each emitted MovieCinemaFilterAreaInfo to showFilterArea. FilterAreaHandlerB takes
 * the same type and reports it instead.
 */
public final class FilterAreaHandlerA implements Action1 {
    public final MovieCinemaListPresenter presenter;

    public FilterAreaHandlerA(MovieCinemaListPresenter movieCinemaListPresenter) {
        this.presenter = movieCinemaListPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.showFilterArea((MovieCinemaFilterAreaInfo) obj);
    }
}
