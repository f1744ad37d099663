/*
 * Rx Action1 for a row view: each emission is cast to Void, so it can only be null, and is
 * forwarded to MovieOrderListItemView.actionClickFor.
 */
package com.sankuai.movie.orderlist;

import rx.functions.Action1;

public final class OrderListCancelAction implements Action1 {
    public final MovieOrderListItemView actions;

    public OrderListCancelAction(MovieOrderListItemView movieOrderListItemView) {
        this.actions = movieOrderListItemView;
    }

    @Override
    public final void call(Object obj) {
        MovieOrderListItemView.actionClickFor(this.actions, (Void) obj);
    }
}
