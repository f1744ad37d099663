/*
 * Runnable whose run calls the by-movie presenter's bindAppBarDragCallback, so that binding
 * happens whenever the runnable is executed.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

public final class CinemaRefreshTask implements Runnable {
    public final MovieCinemaListByMoviePresenter presenter;

    public CinemaRefreshTask(MovieCinemaListByMoviePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        presenter.bindAppBarDragCallback();
    }
}
