package com.meituan.android.movie.tradebase.pay.seat;

import rx.functions.Action1;

/**
 * Action1 returns nothing, so showSeatOrder can act on each SeatLoadParams but never replace it.
 */
public final class OrderBeanAction implements Action1<SeatPayPresenter.SeatLoadParams> {
    public final SeatPayPresenter presenter;

    public OrderBeanAction(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(SeatPayPresenter.SeatLoadParams seatLoadParams) {
        SeatPayPresenter.showSeatOrder(presenter, seatLoadParams);
    }
}
