/*
 * The list view's constructor installs this as its refresh listener, so each pull-to-refresh
 * callback goes through forwardRefresh and makes the view emit one item on its refresh subject.
 */
package com.sankuai.movie.trade.compat;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class ListRefreshListener implements PullToRefreshBase.OnRefreshListener {
    public final TradePullToRefreshListView view;

    public ListRefreshListener(TradePullToRefreshListView view) {
        this.view = view;
    }

    @Override
    public final void onRefresh(PullToRefreshBase pullToRefreshBase) {
        TradePullToRefreshListView.forwardRefresh(this.view, pullToRefreshBase);
    }
}
