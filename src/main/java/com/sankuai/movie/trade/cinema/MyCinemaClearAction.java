package com.sankuai.movie.trade.cinema;

import com.sankuai.movie.metrics.CinemaTabRate;

import rx.functions.Action0;

/**
 * Shared stateless action; each call records the start of a cinema list load in CinemaTabRate.
 */
public final class MyCinemaClearAction implements Action0 {
    public static final MyCinemaClearAction INSTANCE = new MyCinemaClearAction();

    @Override
    public final void call() {
        CinemaTabRate.INSTANCE.setTabStartTime(System.currentTimeMillis());
        CinemaTabRate.INSTANCE.setLoaded(false);
    }
}
