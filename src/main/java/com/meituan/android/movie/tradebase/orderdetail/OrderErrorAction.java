/*
 * Rx callback that casts its argument to Throwable and passes it to the fragment's
 * onSlidebarAdError; any other type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import rx.functions.Action1;

public final class OrderErrorAction implements Action1 {
    public final MovieOrderDetailFragment presenter;

    public OrderErrorAction(MovieOrderDetailFragment movieOrderDetailFragment) {
        this.presenter = movieOrderDetailFragment;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.onSlidebarAdError((Throwable) obj);
    }
}
