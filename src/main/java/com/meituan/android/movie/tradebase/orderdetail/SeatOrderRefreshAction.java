package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import rx.functions.Action1;

/**
 * Same shape as SeatOrderLoadAction but routes to publishOrderUpdate; emitted items must be
 * MovieSeatOrder.
 */
public final class SeatOrderRefreshAction implements Action1 {
    public final MovieOrderDetailFragment fragment;

    public SeatOrderRefreshAction(MovieOrderDetailFragment movieOrderDetailFragment) {
        this.fragment = movieOrderDetailFragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.publishOrderUpdate((MovieSeatOrder) obj);
    }
}
