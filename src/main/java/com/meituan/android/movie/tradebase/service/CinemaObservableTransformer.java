/*
 * Calls MovieCinemaService.attachErrorLogger with the params bound at construction and the
 * upstream Observable, and returns the Observable it gives back.
 */
package com.meituan.android.movie.tradebase.service;

import rx.Observable;

/**
 * Binds params so MovieCinemaService.attachErrorLogger can be used with compose.
 */
public final class CinemaObservableTransformer implements Observable.Transformer {
    public final Object params;

    public CinemaObservableTransformer(Object params) {
        this.params = params;
    }

    @Override
    public final Object call(Object obj) {
        return MovieCinemaService.attachErrorLogger(this.params, (Observable) obj);
    }
}
