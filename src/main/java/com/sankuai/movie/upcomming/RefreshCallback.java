/*
 * Passes each pull-to-refresh event from the refresh view to UpcomingFragment.onRefreshRequested,
 * which scrolls the lists back to the top.
 */
package com.sankuai.movie.upcomming;

import rx.functions.Action1;

public final class RefreshCallback implements Action1 {
    public final UpcomingFragment fragment;

    public RefreshCallback(UpcomingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.onRefreshRequested((Void) obj);
    }
}
