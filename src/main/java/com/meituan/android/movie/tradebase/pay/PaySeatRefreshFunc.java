/*
 * Rx mapper that returns whatever accessLoadPointCardChange gives for the bound presenter. The
 * Void cast means its input can only be null.
 */
package com.meituan.android.movie.tradebase.pay;

import rx.functions.Func1;

public final class PaySeatRefreshFunc implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public PaySeatRefreshFunc(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object value) {
        return MoviePayOrderPresenter.accessLoadPointCardChange(presenter, (Void) value);
    }
}
