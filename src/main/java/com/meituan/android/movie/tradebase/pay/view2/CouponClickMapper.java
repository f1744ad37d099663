/*
 * Rx Func1 that turns each click event from ActivityCouponView.fetchPrice into that view's stored
 * price bean, by routing through ActivityCouponView.applyClick.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func1;

public final class CouponClickMapper implements Func1 {
    public final ActivityCouponView view;

    public CouponClickMapper(ActivityCouponView activityCouponView) {
        this.view = activityCouponView;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return ActivityCouponView.applyClick(this.view, (Void) obj);
    }
}
