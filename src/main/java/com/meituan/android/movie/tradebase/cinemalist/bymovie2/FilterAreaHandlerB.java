package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaFilterAreaInfo;

import rx.functions.Action1;

/**
 * Takes the same input type as FilterAreaHandlerA but routes it to reportEmptyAreaData, not to display.
 */
public final class FilterAreaHandlerB implements Action1 {
    public final MovieCinemaListPresenter presenter;

    public FilterAreaHandlerB(MovieCinemaListPresenter movieCinemaListPresenter) {
        this.presenter = movieCinemaListPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.reportEmptyAreaData((MovieCinemaFilterAreaInfo) obj);
    }
}
