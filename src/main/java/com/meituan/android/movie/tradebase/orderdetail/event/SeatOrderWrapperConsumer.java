/*
 * Sends each emitted MovieSeatOrderWrapper to the presenter's showSeatOrderDetail, the same call
 * SeatOrderConsumer makes. Items of another type throw ClassCastException at the cast.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrderWrapper;

import rx.functions.Action1;

public final class SeatOrderWrapperConsumer implements Action1 {
    public final OrderDetailPresenter manager;

    public SeatOrderWrapperConsumer(OrderDetailPresenter orderDetailPresenter) {
        this.manager = orderDetailPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.manager.showSeatOrderDetail((MovieSeatOrderWrapper) obj);
    }
}
