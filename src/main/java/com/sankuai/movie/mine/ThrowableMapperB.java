/*
 * Stateless Func1 kept as one shared instance; it maps a Throwable through
 * MineFragment.emptyObservableOnErrorAlt.
 */
package com.sankuai.movie.mine;

import rx.functions.Func1;

public final class ThrowableMapperB implements Func1 {
    public static final ThrowableMapperB instance = new ThrowableMapperB();

    @Override
    public final Object call(Object obj) {
        return MineFragment.emptyObservableOnErrorAlt((Throwable) obj);
    }
}
