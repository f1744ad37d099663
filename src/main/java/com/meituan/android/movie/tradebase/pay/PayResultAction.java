/*
 * Rx consumer that hands each SeatLoadParams emission to accessOnPayStateChanged on the bound
 * presenter. Another type throws ClassCastException at the cast, and null passes through.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.seat.SeatPayPresenter;

import rx.functions.Action1;

public final class PayResultAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public PayResultAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object value) {
        MoviePayOrderPresenter.accessOnPayStateChanged(presenter, (SeatPayPresenter.SeatLoadParams) value);
    }
}
