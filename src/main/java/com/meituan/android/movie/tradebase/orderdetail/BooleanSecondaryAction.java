/*
 * Rx callback that passes each emitted value, cast but not unboxed, to onCouponPopupClick, so a
 * null Boolean reaches that method as null.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import rx.functions.Action1;

public final class BooleanSecondaryAction implements Action1 {
    public final MovieOrderDetailFragment presenter;

    public BooleanSecondaryAction(MovieOrderDetailFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.onCouponPopupClick((Boolean) obj);
    }
}
