package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.meituan.android.movie.tradebase.route.MovieLoginStateListener;

/**
 * Relays the raw int login state to onLoginSuccess unchanged. What the value means is left
 * to the presenter.
 */
public final class LoginStateListener implements MovieLoginStateListener {
    public final MovieCinemaListByMoviePresenter tip;

    public LoginStateListener(MovieCinemaListByMoviePresenter movieCinemaListByMoviePresenter) {
        this.tip = movieCinemaListByMoviePresenter;
    }

    @Override
    public final void onLoginStateChanged(int i) {
        this.tip.onLoginSuccess(i);
    }
}
