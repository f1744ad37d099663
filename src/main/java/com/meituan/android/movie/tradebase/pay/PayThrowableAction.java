/*
 * Rx error consumer that hands each emitted Throwable to accessHandlePayError on the bound
 * presenter. A null value reaches it unchanged.
 */
package com.meituan.android.movie.tradebase.pay;

import rx.functions.Action1;

public final class PayThrowableAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public PayThrowableAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object value) {
        MoviePayOrderPresenter.accessHandlePayError(presenter, (Throwable) value);
    }
}
