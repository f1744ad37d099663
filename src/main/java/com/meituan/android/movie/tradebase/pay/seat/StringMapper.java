/*
 * Raw Func1 casting each item to String and returning SeatPayPresenter.queryDealOrder's result;
 * non-String items throw ClassCastException.
 */
package com.meituan.android.movie.tradebase.pay.seat;

import rx.functions.Func1;

public final class StringMapper implements Func1 {
    public final SeatPayPresenter presenter;

    public StringMapper(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object key) {
        return SeatPayPresenter.queryDealOrder(presenter, (String) key);
    }
}
