/*
 * Rx consumer that hands each MoviePaySeatPriceParams2 emission to accessClearMessage on the bound
 * presenter. Another type throws ClassCastException at the cast, and null passes through.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;

import rx.functions.Action1;

public final class PaySeatPriceChangedAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public PaySeatPriceChangedAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object value) {
        MoviePayOrderPresenter.accessClearMessage(presenter, (MoviePaySeatPriceParams2) value);
    }
}
