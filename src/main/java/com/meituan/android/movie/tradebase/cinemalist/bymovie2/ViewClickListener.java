package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import android.view.View;

/**
 * Click listener that passes the clicked view to onFooterClick on the held presenter.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final MovieCinemaListByMoviePresenter tip;

    public ViewClickListener(MovieCinemaListByMoviePresenter movieCinemaListByMoviePresenter) {
        this.tip = movieCinemaListByMoviePresenter;
    }

    @Override
    public final void onClick(View view) {
        this.tip.onFooterClick(view);
    }
}
