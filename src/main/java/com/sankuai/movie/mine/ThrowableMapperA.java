/*
 * Stateless Func1 kept as one shared instance; it maps a Throwable through
 * MineFragment.emptyObservableOnError.
 */
package com.sankuai.movie.mine;

import rx.functions.Func1;

public final class ThrowableMapperA implements Func1 {
    public static final ThrowableMapperA instance = new ThrowableMapperA();

    @Override
    public final Object call(Object obj) {
        return MineFragment.emptyObservableOnError((Throwable) obj);
    }
}
