/*
 * Rx Action1 that remembers an adapter and a row position; each emission is cast to
 * MovieOrderListItem and passed, with that position, to OrderListAdapter.notifyItemClick.
 */
package com.sankuai.movie.orderlist;

import rx.functions.Action1;

public final class OrderItemPositionCallback implements Action1 {
    public final int position;
    public final OrderListAdapter owner;

    public OrderItemPositionCallback(OrderListAdapter adapter, int i) {
        this.owner = adapter;
        this.position = i;
    }

    @Override
    public final void call(Object obj) {
        OrderListAdapter.notifyItemClick(this.owner, this.position, (MovieOrderListItem) obj);
    }
}
