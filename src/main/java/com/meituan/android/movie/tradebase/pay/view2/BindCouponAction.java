/*
 * Forwards each value emitted by the voucher dialog to the owning view, which republishes it on
 * its fetchStatus stream; any value that is not a BindCouponModel fails the cast.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;

import rx.functions.Action1;

public final class BindCouponAction implements Action1 {

    public final CouponActivityView owner;

    public BindCouponAction(CouponActivityView owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object value) {
        CouponActivityView.invokeDispatchBindCoupon(this.owner, (MoviePaySeatPriceParams2.BindCouponModel) value);
    }

}
