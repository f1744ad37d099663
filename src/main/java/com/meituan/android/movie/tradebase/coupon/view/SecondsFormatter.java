/*
 * Maps an interval tick to the expiry text for the fixed starting seconds minus that tick, via the
 * view's formatSeconds.
 */
package com.meituan.android.movie.tradebase.coupon.view;

import rx.functions.Func1;

public final class SecondsFormatter implements Func1<Long, String> {
    public final int seconds;

    public SecondsFormatter(int seconds) {
        this.seconds = seconds;
    }

    @Override
    public final String call(Long elapsedSeconds) {
        return CouponCountDownTextView.formatSeconds(seconds, elapsedSeconds);
    }
}
