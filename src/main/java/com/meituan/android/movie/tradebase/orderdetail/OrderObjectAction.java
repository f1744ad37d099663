/*
 * Rx callback that passes each emitted item, unchanged and uncast, to the fragment's
 * checkStoragePermission, so null or any type gets through.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import rx.functions.Action1;

public final class OrderObjectAction implements Action1 {
    public final MovieOrderDetailFragment presenter;

    public OrderObjectAction(MovieOrderDetailFragment movieOrderDetailFragment) {
        this.presenter = movieOrderDetailFragment;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.checkStoragePermission(obj);
    }
}
