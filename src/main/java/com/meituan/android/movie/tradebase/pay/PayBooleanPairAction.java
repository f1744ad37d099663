/*
 * Rx consumer that fixes two flags at construction. For each emitted Boolean it calls
 * accessUpdateToggleState with the presenter, both stored flags and then the emission.
 */
package com.meituan.android.movie.tradebase.pay;

import rx.functions.Action1;

public final class PayBooleanPairAction implements Action1 {
    public final MoviePayOrderPresenter presenter;
    public final boolean first;
    public final boolean second;

    public PayBooleanPairAction(MoviePayOrderPresenter presenter, boolean first, boolean second) {
        this.presenter = presenter;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void call(Object value) {
        // The Boolean cast lets a null emission through unboxed, so null reaches the presenter as
        // is.
        MoviePayOrderPresenter.accessUpdateToggleState(presenter, first, second, (Boolean) value);
    }
}
