/*
 * Callback for errors: each value is cast to Throwable and handed, with the stored view, to
 * CouponActivityView.invokeCouponTypeError.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Action1;

public final class BindCouponErrorAction implements Action1 {
    public final CouponActivityView view;

    public BindCouponErrorAction(CouponActivityView view) {
        this.view = view;
    }

    @Override
    public final void call(Object obj) {
        CouponActivityView.invokeCouponTypeError(this.view, (Throwable) obj);
    }
}
