/*
 * Rx transformer bound to one MovieCinemaListActivity; applying it hands the upstream Observable
 * to the activity's static accessFilterEvents and returns that result unchanged.
 */
package com.meituan.android.movie.tradebase.activity;

import rx.Observable;

/**
 * Passes an Observable to MovieCinemaListActivity.accessFilterEvents together with the bound
 * activity.
 */
public final class CinemaIdTransformer implements Observable.Transformer {
    public final MovieCinemaListActivity activity;

    public CinemaIdTransformer(MovieCinemaListActivity movieCinemaListActivity) {
        this.activity = movieCinemaListActivity;
    }

    @Override
    public final Object call(Object obj) {
        return MovieCinemaListActivity.accessFilterEvents(this.activity, (Observable) obj);
    }
}
