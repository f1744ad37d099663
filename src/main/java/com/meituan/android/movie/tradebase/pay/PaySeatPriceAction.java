/*
 * Rx consumer that sends each MoviePaySeatPriceParams2 emission to accessOnCardLoading on the
 * bound presenter. Another type throws ClassCastException at the cast, and null passes through.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;

import rx.functions.Action1;

public final class PaySeatPriceAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public PaySeatPriceAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object value) {
        MoviePayOrderPresenter.accessOnCardLoading(presenter, (MoviePaySeatPriceParams2) value);
    }
}
