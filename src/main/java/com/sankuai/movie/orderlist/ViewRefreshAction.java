/*
 * Rx Action0 that calls MovieOrderListItemView.notifyCountdownTimeout on the item view it was
 * constructed with.
 */
package com.sankuai.movie.orderlist;

import rx.functions.Action0;

public final class ViewRefreshAction implements Action0 {
    public final MovieOrderListItemView view;

    public ViewRefreshAction(MovieOrderListItemView movieOrderListItemView) {
        this.view = movieOrderListItemView;
    }

    @Override
    public final void call() {
        MovieOrderListItemView.notifyCountdownTimeout(this.view);
    }
}
