/*
 * Rx callback that casts each emitted value to MovieSeatOrder and forwards it to onEndorseClick;
 * any other type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import rx.functions.Action1;

public final class SeatOrderAction3 implements Action1 {
    public final MovieOrderDetailFragment presenter;

    public SeatOrderAction3(MovieOrderDetailFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.onEndorseClick((MovieSeatOrder) obj);
    }
}
