/*
 * Predicate that returns MoviePayOrderLockPriceCountdownBlock2.isPositive for each Long; the
 * single stateless INSTANCE can be shared by all callers.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Func1;

public final class CountdownValueMapper implements Func1<Long, Boolean> {

    public static final CountdownValueMapper INSTANCE = new CountdownValueMapper();

    @Override
    public Boolean call(Long x) {
        return MoviePayOrderLockPriceCountdownBlock2.isPositive(x);
    }
}
