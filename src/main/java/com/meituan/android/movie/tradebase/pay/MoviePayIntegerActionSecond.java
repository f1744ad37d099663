/*
 * Consumes each emitted Integer by forwarding it with the held presenter to
 * accessNavigateToConfirmOrder.
 */
package com.meituan.android.movie.tradebase.pay;

import rx.functions.Action1;

public final class MoviePayIntegerActionSecond implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayIntegerActionSecond(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object value) {
        // Because the cast is boxed, a null item reaches the presenter as null, and a non-Integer
        // throws ClassCastException.
        MoviePayOrderPresenter.accessNavigateToConfirmOrder(this.presenter, (Integer) value);
    }
}
