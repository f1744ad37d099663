/*
 * Rx consumer that passes each emitted MoviePayOrderParams to accessTrackSubmitClick on the bound
 * presenter. Another type throws ClassCastException at the cast, and null passes through.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.service.MoviePayOrderService;

import rx.functions.Action1;

public final class PayOrderServiceAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public PayOrderServiceAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object value) {
        MoviePayOrderPresenter.accessTrackSubmitClick(presenter, (MoviePayOrderService.MoviePayOrderParams) value);
    }
}
