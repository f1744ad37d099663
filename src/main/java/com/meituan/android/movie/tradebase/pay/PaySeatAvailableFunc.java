/*
 * Rx mapper that returns whatever accessCheckPayEnabled yields for the bound presenter. Its Void
 * input can only be null.
 */
package com.meituan.android.movie.tradebase.pay;

import rx.functions.Func1;

public final class PaySeatAvailableFunc implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public PaySeatAvailableFunc(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object value) {
        return MoviePayOrderPresenter.accessCheckPayEnabled(presenter, (Void) value);
    }
}
