/*
 * Stateless Func1, shared as INSTANCE, that casts its input to Throwable and returns
 * MovieHeaderBlock.fallbackHotTopic's result for it.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import rx.functions.Func1;

public final class MovieHeaderErrorMapper11 implements Func1 {
    public static final MovieHeaderErrorMapper11 INSTANCE = new MovieHeaderErrorMapper11();

    @Override // rx.functions.Func1
    public final Object call(Object x) {
        return MovieHeaderBlock.fallbackHotTopic((Throwable) x);
    }
}
