/*
 * Rx consumer that sends each balance card bean to accessOnBalanceCardSelected on the bound
 * presenter. Another type throws ClassCastException at the cast, and null passes through.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceBalanceCardBean;

import rx.functions.Action1;

public final class PayBalanceCardAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public PayBalanceCardAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object value) {
        MoviePayOrderPresenter.accessOnBalanceCardSelected(presenter, (MoviePriceBalanceCardBean) value);
    }
}
