/*
 * Forwards each coupon list emitted by the package layout to the owning view, which republishes it
 * on its fetchOrder stream.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import java.util.List;

import rx.functions.Action1;

public final class CouponListAction implements Action1 {

    public final CouponActivityView owner;

    public CouponListAction(CouponActivityView owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object value) {
        CouponActivityView.invokeDispatchCouponList(this.owner, (List) value);
    }

}
