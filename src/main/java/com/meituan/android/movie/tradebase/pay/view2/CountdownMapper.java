/*
 * Maps each Long x to MoviePayOrderLockPriceCountdownBlock2.subtract(lockTime, x), with lockTime
 * fixed when the mapper is built.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func1;

public final class CountdownMapper implements Func1<Long, Long> {

    public final long lockTime;

    public CountdownMapper(long lockTime) {
        this.lockTime=lockTime;
    }

    @Override
    public Long call(Long x) {
        return MoviePayOrderLockPriceCountdownBlock2.subtract(lockTime, x);
    }
}
