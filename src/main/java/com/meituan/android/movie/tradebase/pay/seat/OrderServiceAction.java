/*
 * Binds one presenter so each MoviePayOrderParams reaching this Action1 is passed, together with
 * that presenter, to SeatPayPresenter.submitPay; the void return means the params item cannot be
 * replaced here.
 */
package com.meituan.android.movie.tradebase.pay.seat;

import com.meituan.android.movie.tradebase.service.MoviePayOrderService;

import rx.functions.Action1;

public final class OrderServiceAction implements Action1<MoviePayOrderService.MoviePayOrderParams> {
    public final SeatPayPresenter presenter;

    public OrderServiceAction(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(MoviePayOrderService.MoviePayOrderParams moviePayOrderParams) {
        SeatPayPresenter.submitPay(presenter, moviePayOrderParams);
    }
}
