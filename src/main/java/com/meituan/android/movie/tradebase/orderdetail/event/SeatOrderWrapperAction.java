/*
 * Rx callback that casts each emitted value to MovieSeatOrderWrapper and passes it to
 * showSeatOrder; any other type throws ClassCastException, and no state beyond the presenter is
 * kept.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrderWrapper;

import rx.functions.Action1;

public final class SeatOrderWrapperAction implements Action1 {
    public final OrderDetailPresenter presenter;

    public SeatOrderWrapperAction(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.showSeatOrder((MovieSeatOrderWrapper) obj);
    }
}
