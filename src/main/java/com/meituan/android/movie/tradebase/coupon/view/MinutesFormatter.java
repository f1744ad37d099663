/*
 * Maps an interval tick to the expiry text for the fixed starting minutes minus that tick, via the
 * view's formatMinutes.
 */
package com.meituan.android.movie.tradebase.coupon.view;

import rx.functions.Func1;

public final class MinutesFormatter implements Func1<Long, String> {
    public final int minutes;

    public MinutesFormatter(int minutes) {
        this.minutes = minutes;
    }

    @Override
    public final String call(Long elapsedMinutes) {
        return CouponCountDownTextView.formatMinutes(minutes, elapsedMinutes);
    }
}
