/*
 * Casts each item to MovieSeatOrder and maps it to whatever the presenter's fetchSeatOrder
 * returns. The presenter is captured at construction and used for every item.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import rx.functions.Func1;

public final class SeatOrderModelMapper implements Func1 {
    public final OrderDetailPresenter manager;

    public SeatOrderModelMapper(OrderDetailPresenter orderDetailPresenter) {
        this.manager = orderDetailPresenter;
    }

    @Override
    public final Object call(Object obj) {
        return this.manager.fetchSeatOrder((MovieSeatOrder) obj);
    }
}
