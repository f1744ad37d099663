/*
 * Rx mapper that returns whatever accessHasSeatDeals gives for the bound presenter. Its Void input
 * can only be null, because the cast throws on anything else.
 */
package com.meituan.android.movie.tradebase.pay;

import rx.functions.Func1;

public final class PayAvailableFunc implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public PayAvailableFunc(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object value) {
        return MoviePayOrderPresenter.accessHasSeatDeals(presenter, (Void) value);
    }
}
