package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

/**
 * Click listener that hands the captured block, the seat order and the clicked view to
 * MovieOrderDetailBlock.openInsuranceUrl.
 */
public final class SeatOrderClickListener implements View.OnClickListener {

    public final MovieOrderDetailBlock block;
    public final MovieSeatOrder seatOrder;

    public SeatOrderClickListener(MovieOrderDetailBlock block, MovieSeatOrder movieSeatOrder) {
        this.block = block;
        this.seatOrder = movieSeatOrder;
    }

    @Override
    public final void onClick(View view) {
        this.block.openInsuranceUrl(this.seatOrder, view);
    }
}
