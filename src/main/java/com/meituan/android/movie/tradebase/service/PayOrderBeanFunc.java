/*
 * Rx map step that passes each MoviePayOrderBean, with the SeatLoadParams captured at
 * construction, to MoviePayOrderService.setOrderBean and emits what that returns; other input
 * types fail the cast.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.pay.seat.SeatPayPresenter.SeatLoadParams;

import rx.functions.Func1;

public final class PayOrderBeanFunc implements Func1 {
    public final SeatLoadParams loadParams;

    public PayOrderBeanFunc(SeatLoadParams seatLoadParams) {
        this.loadParams = seatLoadParams;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return MoviePayOrderService.setOrderBean(this.loadParams, (MoviePayOrderBean) obj);
    }
}
