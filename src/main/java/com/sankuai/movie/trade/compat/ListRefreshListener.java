package com.sankuai.movie.trade.compat;

import com.handmark.pulltorefresh.my.e_2;

/**
 * Passes each a_ callback to the list view's forwardRefresh entry point and holds a strong
 * reference to the view.
 */
public final class ListRefreshListener implements e_2.f_2 {
    public final TradePullToRefreshListView view;

    public ListRefreshListener(TradePullToRefreshListView view) {
        this.view = view;
    }

    @Override
    public final void a_(e_2 pullToRefreshBase) {
        TradePullToRefreshListView.forwardRefresh(this.view, pullToRefreshBase);
    }
}
