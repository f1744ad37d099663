/*
 * Raw Func1 that casts each item to a raw List and returns SeatPayPresenter.queryPayOrders' result
 * for it; a non-List item throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.pay.seat;

import java.util.List;

import rx.functions.Func1;

public final class ListMapper implements Func1 {
    public final SeatPayPresenter presenter;

    public ListMapper(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object poiIds) {
        return SeatPayPresenter.queryPayOrders(presenter, (List) poiIds);
    }
}
