package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import rx.functions.Action1;

/**
 * Action1 that passes the captured block and seat order to
 * MovieOrderDetailBlock.openMigrateRule. The emitted value is cast to Void.
 */
public final class SeatOrderVoidActionB implements Action1 {

    public final MovieOrderDetailBlock block;
    public final MovieSeatOrder seatOrder;

    public SeatOrderVoidActionB(MovieOrderDetailBlock block, MovieSeatOrder seatOrder) {
        this.block = block;
        this.seatOrder = seatOrder;
    }

    @Override
    public final void call(Object o) {
        this.block.openMigrateRule(this.seatOrder, (Void) o);
    }
}
