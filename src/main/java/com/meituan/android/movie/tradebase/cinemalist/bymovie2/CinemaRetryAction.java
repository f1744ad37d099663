/*
 * Login-click listener for CinemaRedPackageView: each onClickLogin is forwarded to the by-movie
 * presenter's checkLoginAndRun, and the listener holds nothing but that presenter.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.view.CinemaRedPackageView;

public final class CinemaRetryAction implements CinemaRedPackageView.ClickLoginListener {
    public final MovieCinemaListByMoviePresenter presenter;

    public CinemaRetryAction(MovieCinemaListByMoviePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClickLogin() {
        presenter.checkLoginAndRun();
    }
}
