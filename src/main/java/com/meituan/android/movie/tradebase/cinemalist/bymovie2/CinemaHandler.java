package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinema2;

import rx.functions.Action1;

/**
 * Passes each emitted MovieCinema2 to openCinemaDetail. Values of any other type fail the cast.
 */
public final class CinemaHandler implements Action1 {
    public final MovieCinemaListByMoviePresenter tip;

    public CinemaHandler(MovieCinemaListByMoviePresenter movieCinemaListByMoviePresenter) {
        this.tip = movieCinemaListByMoviePresenter;
    }

    @Override
    public final void call(Object obj) {
        this.tip.openCinemaDetail((MovieCinema2) obj);
    }
}
