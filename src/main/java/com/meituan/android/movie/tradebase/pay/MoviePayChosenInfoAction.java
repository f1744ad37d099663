/*
 * Consumes each emitted SeatPayPresenter.ReleaseOrderParams by forwarding it, with the held
 * presenter, to accessOnDealLoading.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.seat.SeatPayPresenter;

import rx.functions.Action1;

public final class MoviePayChosenInfoAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayChosenInfoAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object params) {
        // The input type is nested in SeatPayPresenter, and any other item throws
        // ClassCastException here.
        MoviePayOrderPresenter.accessOnDealLoading(this.presenter, (SeatPayPresenter.ReleaseOrderParams) params);
    }
}
