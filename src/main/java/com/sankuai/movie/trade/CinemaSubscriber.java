/*
 * Rx callback that casts each value to MovieCinema and passes it, with the held activity, to
 * MoviePoiCinemaActivity.dispatchCinemaInfo; any other type throws ClassCastException.
 */
package com.sankuai.movie.trade;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;

import rx.functions.Action1;

public final class CinemaSubscriber implements Action1 {
    public final MoviePoiCinemaActivity activity;

    public CinemaSubscriber(MoviePoiCinemaActivity moviePoiCinemaActivity) {
        this.activity = moviePoiCinemaActivity;
    }

    @Override
    public final void call(Object obj) {
        MoviePoiCinemaActivity.dispatchCinemaInfo(this.activity, (MovieCinema) obj);
    }
}
