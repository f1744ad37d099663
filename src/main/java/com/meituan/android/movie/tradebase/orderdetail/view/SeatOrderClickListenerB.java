package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

/**
 * Click listener that hands the captured block, the seat order and the clicked view to
 * MovieOrderDetailBlock.onRefundClick.
 */
public final class SeatOrderClickListenerB implements View.OnClickListener {

    public final MovieOrderDetailBlock block;
    public final MovieSeatOrder seatOrder;

    public SeatOrderClickListenerB(MovieOrderDetailBlock block, MovieSeatOrder movieSeatOrder) {
        this.block = block;
        this.seatOrder = movieSeatOrder;
    }

    @Override
    public final void onClick(View view) {
        this.block.onRefundClick(this.seatOrder, view);
    }
}
