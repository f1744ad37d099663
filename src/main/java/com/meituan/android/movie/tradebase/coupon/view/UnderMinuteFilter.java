/*
 * Shared stateless predicate that is true for ticks below 60, delegating to the view's
 * checkUnderMinute.
 */
package com.meituan.android.movie.tradebase.coupon.view;

import rx.functions.Func1;

public final class UnderMinuteFilter implements Func1<Long, Boolean> {
    public static final UnderMinuteFilter instance = new UnderMinuteFilter();

    @Override
    public final Boolean call(Long tick) {
        return CouponCountDownTextView.checkUnderMinute(tick);
    }
}
