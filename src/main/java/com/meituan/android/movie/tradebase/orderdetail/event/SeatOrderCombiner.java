package com.meituan.android.movie.tradebase.orderdetail.event;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrderWrapper;

import rx.functions.Func1;

/**
 * Holds the seat order captured at construction and compares it against each newly emitted
 * wrapper; the result comes from isSeatingDone.
 */
public final class SeatOrderCombiner implements Func1 {
    public final MovieSeatOrderWrapper seatOrderWrapper;

    public SeatOrderCombiner(MovieSeatOrderWrapper movieSeatOrderWrapper) {
        this.seatOrderWrapper = movieSeatOrderWrapper;
    }

    @Override
    public final Object call(Object obj) {
        return OrderDetailPresenter.isSeatingDone(this.seatOrderWrapper, (MovieSeatOrderWrapper) obj);
    }
}
