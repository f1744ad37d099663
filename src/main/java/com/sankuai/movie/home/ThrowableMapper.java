/*
 * A shared Rx Func1 that maps a Throwable to whatever MovieOverseasHomeVM.emptyHotSearchWords
 * returns for it.
 */
package com.sankuai.movie.home;

import rx.functions.Func1;

public final class ThrowableMapper implements Func1 {
    public static final ThrowableMapper instance = new ThrowableMapper();

    @Override
    public final Object call(Object obj) {
        return MovieOverseasHomeVM.emptyHotSearchWords((Throwable) obj);
    }
}
