/*
 * Rx consumer that sends each ValuePair emission to accessOnValuePair on the bound presenter.
 * Another type throws ClassCastException at the cast, and null passes through.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.show.contract.ValuePair;

import rx.functions.Action1;

public final class PayShowResultAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public PayShowResultAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object value) {
        MoviePayOrderPresenter.accessOnValuePair(presenter, (ValuePair) value);
    }
}
