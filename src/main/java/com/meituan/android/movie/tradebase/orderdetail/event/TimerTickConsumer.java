package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Action1;

/**
 * Each emitted order id asks the presenter to load the order's cartoon (surrounding goods) list;
 * non-Long items throw on the cast.
 */
public final class TimerTickConsumer implements Action1 {
    public final OrderDetailPresenter manager;

    public TimerTickConsumer(OrderDetailPresenter orderDetailPresenter) {
        this.manager = orderDetailPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.manager.requestCartoonList((Long) obj);
    }
}
