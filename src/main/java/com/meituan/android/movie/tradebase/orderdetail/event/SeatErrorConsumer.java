/*
 * Passes each emitted Throwable to the presenter's onBindLoginError. A non-Throwable item throws
 * ClassCastException at the cast.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Action1;

public final class SeatErrorConsumer implements Action1 {
    public final OrderDetailPresenter manager;

    public SeatErrorConsumer(OrderDetailPresenter orderDetailPresenter) {
        this.manager = orderDetailPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.manager.onBindLoginError((Throwable) obj);
    }
}
