package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import android.view.View;

/**
 * Click listener that passes the clicked view to onShareClick on the held presenter.
 */
public final class TipDismissClickListener implements View.OnClickListener {
    public final MovieCinemaListByMoviePresenter tip;

    public TipDismissClickListener(MovieCinemaListByMoviePresenter movieCinemaListByMoviePresenter) {
        this.tip = movieCinemaListByMoviePresenter;
    }

    @Override
    public final void onClick(View view) {
        this.tip.onShareClick(view);
    }
}
