/*
 * Passes each emitted MovieSeatOrderWrapper to the presenter's showSeatOrderDetail.
 * SeatOrderWrapperConsumer makes the identical call, so either can be subscribed for it.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrderWrapper;

import rx.functions.Action1;

public final class SeatOrderConsumer implements Action1 {
    public final OrderDetailPresenter manager;

    public SeatOrderConsumer(OrderDetailPresenter orderDetailPresenter) {
        this.manager = orderDetailPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.manager.showSeatOrderDetail((MovieSeatOrderWrapper) obj);
    }
}
