/*
 * Rx callback that casts each emitted value to MovieSeatOrder and forwards it to openMigrate; any
 * other type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import rx.functions.Action1;

public final class SeatOrderSecondaryAction implements Action1 {
    public final MovieOrderDetailFragment presenter;

    public SeatOrderSecondaryAction(MovieOrderDetailFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.openMigrate((MovieSeatOrder) obj);
    }
}
