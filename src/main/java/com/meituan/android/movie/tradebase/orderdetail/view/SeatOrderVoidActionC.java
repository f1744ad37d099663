package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import rx.functions.Action1;

/**
 * Action1 that passes the captured block and seat order to
 * MovieOrderDetailBlock.copyOrderNumber. The emitted value is cast to Void.
 */
public final class SeatOrderVoidActionC implements Action1 {

    public final MovieOrderDetailBlock block;
    public final MovieSeatOrder seatOrder;

    public SeatOrderVoidActionC(MovieOrderDetailBlock block, MovieSeatOrder seatOrder) {
        this.block = block;
        this.seatOrder = seatOrder;
    }

    @Override
    public final void call(Object o) {
        this.block.copyOrderNumber(this.seatOrder, (Void) o);
    }
}
