/*
 * Rx callback that passes each emitted item unchanged to the fragment's onDealGuideDismiss; with
 * no cast, null or any type reaches it.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import rx.functions.Action1;

public final class OrderObjectHandler implements Action1 {
    public final MovieOrderDetailFragment presenter;

    public OrderObjectHandler(MovieOrderDetailFragment movieOrderDetailFragment) {
        this.presenter = movieOrderDetailFragment;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.onDealGuideDismiss(obj);
    }
}
