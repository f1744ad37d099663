/*
 * Rx Action1 that casts each emission to String and passes it, with the bound adapter, to
 * OrderListAdapter.launchUrl.
 */
package com.sankuai.movie.orderlist;

import rx.functions.Action1;

public final class OrderTextCallback implements Action1 {
    public final OrderListAdapter owner;

    public OrderTextCallback(OrderListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void call(Object obj) {
        OrderListAdapter.launchUrl(this.owner, (String) obj);
    }
}
