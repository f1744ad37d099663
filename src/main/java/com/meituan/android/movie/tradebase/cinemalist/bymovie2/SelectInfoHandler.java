package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaSelectInfo;

import rx.functions.Action1;

/**
 * Rx callback that passes each emitted MovieCinemaSelectInfo to showSelectInfo. Any other value
 * type fails the cast with ClassCastException.
 */
public final class SelectInfoHandler implements Action1 {
    public final MovieCinemaListPresenter presenter;

    public SelectInfoHandler(MovieCinemaListPresenter movieCinemaListPresenter) {
        this.presenter = movieCinemaListPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.showSelectInfo((MovieCinemaSelectInfo) obj);
    }
}
