/*
 * Rx mapper whose result is whatever accessIsPriceReady returns for the bound presenter. Any
 * non-null input fails the Void cast.
 */
package com.meituan.android.movie.tradebase.pay;

import rx.functions.Func1;

public final class PaySeatSelectionCheckFunc implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public PaySeatSelectionCheckFunc(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object value) {
        return MoviePayOrderPresenter.accessIsPriceReady(presenter, (Void) value);
    }
}
