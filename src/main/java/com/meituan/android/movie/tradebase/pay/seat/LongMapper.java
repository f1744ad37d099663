/*
 * Raw Func1 casting each item to Long and returning SeatPayPresenter.fetchOrderById's result; a
 * non-Long item throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.pay.seat;

import rx.functions.Func1;

public final class LongMapper implements Func1 {
    public final SeatPayPresenter presenter;

    public LongMapper(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object poiId) {
        return SeatPayPresenter.fetchOrderById(presenter, (Long) poiId);
    }
}
