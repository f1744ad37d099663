/*
 * RxJava Action1 that casts each emitted value to MovieCinemaPageList2 and hands it to the
 * by-movie presenter's onCinemaListLoaded; a value of another type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaPageList2;

import rx.functions.Action1;

public final class CinemaPageListHandler implements Action1 {
    public final MovieCinemaListByMoviePresenter presenter;

    public CinemaPageListHandler(MovieCinemaListByMoviePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        presenter.onCinemaListLoaded((MovieCinemaPageList2) obj);
    }
}
