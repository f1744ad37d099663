package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Action1;

/**
 * Sends each error to the presenter's seat order error logging; the item must be a Throwable.
 */
public final class OrderErrorConsumer implements Action1 {
    public final OrderDetailPresenter manager;

    public OrderErrorConsumer(OrderDetailPresenter orderDetailPresenter) {
        this.manager = orderDetailPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.manager.logSeatOrderError((Throwable) obj);
    }
}
