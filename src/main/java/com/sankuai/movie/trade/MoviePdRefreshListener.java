/*
 * Forwards each pull-to-refresh callback to the list view given at construction, passing on the
 * widget that fired it.
 */
package com.sankuai.movie.trade;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Passes each pull of the list to its MoviePdPullToRefreshListView.
 */
public final class MoviePdRefreshListener implements PullToRefreshBase.OnRefreshListener {
    public final MoviePdPullToRefreshListView view;

    public MoviePdRefreshListener(MoviePdPullToRefreshListView view) {
        this.view = view;
    }

    @Override
    public final void onRefresh(PullToRefreshBase pullToRefreshBase) {
        this.view.onPullRefresh(pullToRefreshBase);
    }
}
