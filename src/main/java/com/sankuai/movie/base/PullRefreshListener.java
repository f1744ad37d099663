/*
 * Passes a SwipeRefreshLayout swipe to requestRefresh(), so a swipe sets pendingRefresh and
 * reloads just as a pull-down on the other container does.
 */
package com.sankuai.movie.base;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DrareVelRxPullToRefreshFragment fragment;

    public PullRefreshListener(DrareVelRxPullToRefreshFragment drareVelRxPullToRefreshFragment) {
        this.fragment = drareVelRxPullToRefreshFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.requestRefresh();
    }
}
