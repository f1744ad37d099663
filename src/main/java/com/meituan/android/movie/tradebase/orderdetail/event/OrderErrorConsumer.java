package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Action1;

/**
 * Sends each error to the presenter's alternate seat order logging; the item must be a Throwable.
 */
public final class OrderErrorConsumer implements Action1 {
    public final OrderDetailPresenter manager;

    public OrderErrorConsumer(OrderDetailPresenter orderDetailPresenter) {
        this.manager = orderDetailPresenter;
    }

    @Override
    public final void call(Object obj) {
        OrderDetailPresenter.logSeatOrderErrorAltBridge(this.manager, (Throwable) obj);
    }
}
