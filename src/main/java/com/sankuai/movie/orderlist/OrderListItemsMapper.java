package com.sankuai.movie.orderlist;

import java.util.List;

import rx.functions.Func1;

/**
 * Rx mapper that passes each emitted List through the fragment's makePage.
 */
public final class OrderListItemsMapper implements Func1 {
    public final MovieOrderListFragment fragment;

    public OrderListItemsMapper(MovieOrderListFragment movieOrderListFragment) {
        this.fragment = movieOrderListFragment;
    }

    @Override
    public final Object call(Object obj) {
        return this.fragment.makePage((List) obj);
    }
}
