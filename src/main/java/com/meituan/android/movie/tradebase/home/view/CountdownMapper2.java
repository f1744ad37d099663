/*
 * Maps interval tick n to the show-start countdown's remaining milliseconds, millis minus n×1000;
 * tick 3 from 10000 gives 7000.
 */
package com.meituan.android.movie.tradebase.home.view;

import rx.functions.Func1;

public final class CountdownMapper2 implements Func1<Long, Long> {
    public final long millis;

    public CountdownMapper2(long millis) {
        this.millis = millis;
    }

    @Override
    public final Long call(Long t) {
        return ShowTicketRemindView2.remainingMillis(millis, t);
    }
}
