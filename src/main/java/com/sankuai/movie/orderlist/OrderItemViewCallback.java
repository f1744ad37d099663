/*
 * Rx Action1 bound to an adapter and a ViewGroup; each emitted value is cast to MovieOrderListItem
 * and handed, with that container, to OrderListAdapter.handleOrderTimeout.
 */
package com.sankuai.movie.orderlist;

import android.view.ViewGroup;

import rx.functions.Action1;

public final class OrderItemViewCallback implements Action1 {
    public final ViewGroup container;
    public final OrderListAdapter owner;

    public OrderItemViewCallback(OrderListAdapter adapter, ViewGroup viewGroup) {
        this.owner = adapter;
        this.container = viewGroup;
    }

    @Override
    public final void call(Object obj) {
        OrderListAdapter.handleOrderTimeout(this.owner, this.container, (MovieOrderListItem) obj);
    }
}
