package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import rx.functions.Action1;

/**
 * Forwards a Boolean emitted by an RxJava stream to MovieCinemaFilterView.notifyCallback together
 * with the FilterCallback captured at construction; a non-Boolean value fails the cast.
 */
public final class BooleanAction implements Action1 {
    public final MovieCinemaFilterView.FilterCallback callback;

    public BooleanAction(MovieCinemaFilterView.FilterCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void call(Object obj) {
        MovieCinemaFilterView.notifyCallback(this.callback, (Boolean) obj);
    }
}
