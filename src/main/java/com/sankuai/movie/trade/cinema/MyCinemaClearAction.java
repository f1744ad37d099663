package com.sankuai.movie.trade.cinema;

import rx.functions.Action0;

/**
 * Shared stateless action; each call records a refresh through CinemaListFragment.RefreshRecorder.
 */
public final class MyCinemaClearAction implements Action0 {
    public static final MyCinemaClearAction INSTANCE = new MyCinemaClearAction();

    @Override
    public final void call() {
        CinemaListFragment.RefreshRecorder.recordRefresh();
    }
}
