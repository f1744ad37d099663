package com.sankuai.movie.order;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull to refresh on the older order detail page: reloads the order through its presenter.
 */
final class OrderDetailRefreshListener implements PullToRefreshBase.OnRefreshListener {
    private final OrderDetailActivity activity;

    OrderDetailRefreshListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        activity.onPullRefresh(refreshView);
    }
}
