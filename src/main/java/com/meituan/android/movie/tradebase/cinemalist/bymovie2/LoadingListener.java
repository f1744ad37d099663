package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase.OnErrorLayoutClickListener;

/**
 * Retry hook for the loading layout's error view. The clicked layout is passed to handleLoadingRetry, so
 * the presenter acts on that exact instance.
 */
public final class LoadingListener implements OnErrorLayoutClickListener {
    public final MovieCinemaListByMoviePresenter tip;

    public LoadingListener(MovieCinemaListByMoviePresenter movieCinemaListByMoviePresenter) {
        this.tip = movieCinemaListByMoviePresenter;
    }

    @Override
    public final void onErrorLayoutClick(MovieLoadingLayoutBase movieLoadingLayoutBase) {
        this.tip.handleLoadingRetry(movieLoadingLayoutBase);
    }
}
