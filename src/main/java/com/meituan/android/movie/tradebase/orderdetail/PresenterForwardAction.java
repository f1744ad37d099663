/*
 * Rx callback that passes each emitted value, with no cast, to onLoginSuccess, so any type or null
 * is accepted here.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import rx.functions.Action1;

public final class PresenterForwardAction implements Action1 {
    public final MovieOrderDetailFragment presenter;

    public PresenterForwardAction(MovieOrderDetailFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.onLoginSuccess(obj);
    }
}
