package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Action1;

/**
 * Each emitted Long tick asks the presenter to load surrounding info; non-Long items throw on the
 * cast.
 */
public final class TimerTickConsumer implements Action1 {
    public final OrderDetailPresenter manager;

    public TimerTickConsumer(OrderDetailPresenter orderDetailPresenter) {
        this.manager = orderDetailPresenter;
    }

    @Override
    public final void call(Object obj) {
        OrderDetailPresenter.loadSurroundingInfoBridge(this.manager, (Long) obj);
    }
}
