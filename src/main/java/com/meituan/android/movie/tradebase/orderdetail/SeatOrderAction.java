/*
 * Rx callback that casts each item to MovieSeatOrder and passes it to the fragment's shareOnOrder.
 * A null item passes the cast, while any other type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import rx.functions.Action1;

public final class SeatOrderAction implements Action1 {
    public final MovieOrderDetailFragment presenter;

    public SeatOrderAction(MovieOrderDetailFragment movieOrderDetailFragment) {
        this.presenter = movieOrderDetailFragment;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.shareOnOrder((MovieSeatOrder) obj);
    }
}
