/*
 * Rx callback that unboxes each emitted Boolean and passes the primitive to openLoginPage; a null
 * emission throws NullPointerException, another type ClassCastException.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import rx.functions.Action1;

public final class BooleanForwardAction implements Action1 {
    public final MovieOrderDetailFragment presenter;

    public BooleanForwardAction(MovieOrderDetailFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.openLoginPage(((Boolean) obj).booleanValue());
    }
}
