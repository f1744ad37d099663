package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.meituan.android.movie.tradebase.cinema.model.CinemaMovieRedPackageModel;

import rx.functions.Action1;

/**
 * Passes each emitted CinemaMovieRedPackageModel to showRedPackage. Values of any other type
 * fail the cast.
 */
public final class RedPackageHandler implements Action1 {
    public final MovieCinemaListPresenter presenter;

    public RedPackageHandler(MovieCinemaListPresenter movieCinemaListPresenter) {
        this.presenter = movieCinemaListPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.showRedPackage((CinemaMovieRedPackageModel) obj);
    }
}
