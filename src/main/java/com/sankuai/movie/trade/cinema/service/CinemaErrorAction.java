/*
 * RxJava error callback that passes each error, with the stored request parameters, to
 * MovieCinemaListService.recordError, which attaches those parameters as a cause.
 */
package com.sankuai.movie.trade.cinema.service;

import rx.functions.Action1;

public final class CinemaErrorAction implements Action1 {
    public final Object target;

    public CinemaErrorAction(Object target) {
        this.target = target;
    }

    @Override
    public final void call(Object error) {
        MovieCinemaListService.recordError(this.target, (Throwable) error);
    }
}
