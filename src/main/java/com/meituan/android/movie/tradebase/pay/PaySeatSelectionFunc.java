/*
 * Rx mapper that returns whatever accessLoadPayOrder yields for the bound presenter. Its Void
 * input can only be null.
 */
package com.meituan.android.movie.tradebase.pay;

import rx.functions.Func1;

public final class PaySeatSelectionFunc implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public PaySeatSelectionFunc(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object value) {
        return MoviePayOrderPresenter.accessLoadPayOrder(presenter, (Void) value);
    }
}
