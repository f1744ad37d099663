/*
 * Rx callback bound at construction to one activity and one pull-to-refresh view, both final.
 * Nothing is cast here, so any typing the value needs is left to dispatchCinemaLoaded, which also
 * receives the refresh view.
 */
package com.sankuai.movie.trade;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import rx.functions.Action1;

/**
 * Passes each emitted value uncast to MoviePoiCinemaActivity.dispatchCinemaLoaded, together with
 * the refresh view.
 */
public final class ShowsSubscriber implements Action1 {
    public final MoviePoiCinemaActivity activity;
    public final PullToRefreshBase refreshView;

    public ShowsSubscriber(MoviePoiCinemaActivity moviePoiCinemaActivity, PullToRefreshBase pullToRefreshBase) {
        this.activity = moviePoiCinemaActivity;
        this.refreshView = pullToRefreshBase;
    }

    @Override
    public final void call(Object obj) {
        MoviePoiCinemaActivity.dispatchCinemaLoaded(this.activity, this.refreshView, obj);
    }
}
