package com.meituan.android.movie.tradebase.activity;

import rx.functions.Func1;

/**
 * Casts the input to Long for accessHandleCinemaId; any other type throws ClassCastException.
 */
public final class InnerFilter implements Func1 {
    public final MovieCinemaListActivity activity;

    public InnerFilter(MovieCinemaListActivity movieCinemaListActivity) {
        this.activity = movieCinemaListActivity;
    }

    @Override
    public final Object call(Object obj) {
        return MovieCinemaListActivity.accessHandleCinemaId(this.activity, (Long) obj);
    }
}
