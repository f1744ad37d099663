/*
 * Rx mapper whose result is whatever accessHasSeatPrice returns for the bound presenter. The Void
 * cast admits only null input.
 */
package com.meituan.android.movie.tradebase.pay;

import rx.functions.Func1;

public final class PayNotifyAvailableFunc implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public PayNotifyAvailableFunc(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object value) {
        return MoviePayOrderPresenter.accessHasSeatPrice(presenter, (Void) value);
    }
}
