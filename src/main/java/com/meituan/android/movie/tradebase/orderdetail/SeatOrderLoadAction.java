package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import rx.functions.Action1;

/**
 * Rx callback passing each loaded MovieSeatOrder to publishOrder; other item types throw
 * ClassCastException.
 */
public final class SeatOrderLoadAction implements Action1 {
    public final MovieOrderDetailFragment fragment;

    public SeatOrderLoadAction(MovieOrderDetailFragment movieOrderDetailFragment) {
        this.fragment = movieOrderDetailFragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.publishOrder((MovieSeatOrder) obj);
    }
}
