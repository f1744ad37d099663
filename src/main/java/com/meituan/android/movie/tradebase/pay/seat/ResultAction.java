/*
 * Binds one presenter and calls its instance method loadSeatOrder for each SeatLoadParams, unlike
 * the sibling actions that go through static SeatPayPresenter methods.
 */
package com.meituan.android.movie.tradebase.pay.seat;

import rx.functions.Action1;

public final class ResultAction implements Action1<SeatPayPresenter.SeatLoadParams> {
    public final SeatPayPresenter presenter;

    public ResultAction(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(SeatPayPresenter.SeatLoadParams seatLoadParams) {
        presenter.loadSeatOrder(seatLoadParams);
    }
}
