/*
 * Pull-to-refresh listener tied to one MoviePoiCinemaActivity; each refresh passes the triggering
 * PullToRefreshBase on to MoviePoiCinemaActivity.dispatchRefresh with that activity.
 */
package com.sankuai.movie.trade;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class RefreshListener implements PullToRefreshBase.OnRefreshListener {
    public final MoviePoiCinemaActivity activity;

    public RefreshListener(MoviePoiCinemaActivity moviePoiCinemaActivity) {
        this.activity = moviePoiCinemaActivity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase pullToRefreshBase) {
        MoviePoiCinemaActivity.dispatchRefresh(this.activity, pullToRefreshBase);
    }
}
