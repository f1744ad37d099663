/*
 * Stateless predicate that returns true only for non-null values via Objects.nonNull; the single
 * INSTANCE can be shared.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import java.util.Objects;

import rx.functions.Func1;

public final class NonNullFilter implements Func1<Object, Boolean> {

    public static final NonNullFilter INSTANCE = new NonNullFilter();

    @Override
    public Boolean call(Object x) {
        return Objects.nonNull(x);
    }
}
