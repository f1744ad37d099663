/*
 * Wraps DerivativeSkuBean.isPositiveCount as an RxJava Func1 and casts its argument to Integer, so
 * a non-Integer input throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.deal.model;

import rx.functions.Func1;

public final class DerivativeSkuIdFunc implements Func1 {
    public static final DerivativeSkuIdFunc INSTANCE = new DerivativeSkuIdFunc();

    public DerivativeSkuIdFunc() {
    }

    @Override
    public final Object call(Object obj) {
        return DerivativeSkuBean.isPositiveCount((Integer) obj);
    }
}
