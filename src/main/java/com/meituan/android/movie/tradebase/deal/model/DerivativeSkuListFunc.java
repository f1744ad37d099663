/*
 * Wraps DerivativeSkuBean.firstOrZero as an RxJava Func1 that casts its argument to a raw List, so
 * any non-List input throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.deal.model;

import java.util.List;

import rx.functions.Func1;

public final class DerivativeSkuListFunc implements Func1 {
    public static final DerivativeSkuListFunc INSTANCE = new DerivativeSkuListFunc();

    public DerivativeSkuListFunc() {
    }

    @Override
    public final Object call(Object obj) {
        return DerivativeSkuBean.firstOrZero((List) obj);
    }
}
