/*
 * Rx callback that casts each item to Throwable and hands it to the fragment's onPermissionError;
 * a non-Throwable item throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import rx.functions.Action1;

public final class OrderErrorHandler implements Action1 {
    public final MovieOrderDetailFragment presenter;

    public OrderErrorHandler(MovieOrderDetailFragment movieOrderDetailFragment) {
        this.presenter = movieOrderDetailFragment;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.onPermissionError((Throwable) obj);
    }
}
