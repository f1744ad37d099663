/*
 * Maps each tick index from the countdown interval to display text by passing the fixed total
 * seconds and the tick to DivineCouponCell.formatCountdown.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func1;

public final class CountdownFormatFunc implements Func1 {
    public final int totalSeconds;

    public CountdownFormatFunc(int totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    @Override
    public final Object call(Object obj) {
        return DivineCouponCell.formatCountdown(this.totalSeconds, (Long) obj);
    }
}
