/*
 * Maps each click on a PriceDealCouponView to the coupon that view holds at the moment of the
 * click, so a later bindCoupon changes what gets emitted.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func1;

public final class CouponCellMapper implements Func1 {
    public final PriceDealCouponView receiver;

    public CouponCellMapper(PriceDealCouponView priceDealCouponView) {
        this.receiver = priceDealCouponView;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return PriceDealCouponView.dispatchGetCouponBean(this.receiver, (Void) obj);
    }
}
