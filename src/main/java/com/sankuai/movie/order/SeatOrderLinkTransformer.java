/*
 * Wraps a link params stream with the activity's doOnOpenSeatOrderLink and returns the wrapped
 * stream. The transformer keeps the activity given at construction for every stream it is applied
 * to.
 */
package com.sankuai.movie.order;

import com.meituan.android.movie.tradebase.orderdetail.model.OrderDetailEvents;

import rx.Observable;

/**
 * Opens the link of each link params that pass.
 */
final class SeatOrderLinkTransformer implements Observable.Transformer<OrderDetailEvents.LinkParams, OrderDetailEvents.LinkParams> {
    private final OrderDetailActivity activity;

    SeatOrderLinkTransformer(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<OrderDetailEvents.LinkParams> call(Observable<OrderDetailEvents.LinkParams> observable) {
        return activity.doOnOpenSeatOrderLink(observable);
    }
}
