/*
 * Success callback for a collect request. It keeps the cinema and the isCollect flag from when the
 * request was made, and once a MovieCollect arrives it passes them with the captured fragment to
 * the adapter's onCollectResult.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import com.meituan.android.movie.tradebase.cinema.model.MovieCollect;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinema2;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.view.collect.BaseMovieDetailFragment;

import rx.functions.Action1;

public final class CollectSuccessAction implements Action1 {
    public final MovieCinema2 cinema;
    /**
     * Fixed at creation, so the handler sees the flag this request used.
     */
    public final boolean isCollect;
    public final BaseMovieDetailFragment collectListener;
    public final MovieCinemaListAdapter owner;

    public CollectSuccessAction(MovieCinemaListAdapter owner, BaseMovieDetailFragment collectListener, MovieCinema2 movieCinema, boolean isCollect) {
        this.owner = owner;
        this.cinema = movieCinema;
        this.isCollect = isCollect;
        this.collectListener = collectListener;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.owner.onCollectResult(this.collectListener, this.cinema, this.isCollect, (MovieCollect) obj);
    }
}
