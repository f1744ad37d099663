/*
 * The list view's subscribe attaches this action, and each emitted Boolean is passed to
 * forwardRefreshing. A non-Boolean item throws ClassCastException.
 */
package com.sankuai.movie.trade.compat;

import rx.functions.Action1;

public final class ListRefreshingAction implements Action1 {
    public final TradePullToRefreshListView view;

    public ListRefreshingAction(TradePullToRefreshListView view) {
        this.view = view;
    }

    @Override
    public final void call(Object obj) {
        TradePullToRefreshListView.forwardRefreshing(this.view, (Boolean) obj);
    }
}
