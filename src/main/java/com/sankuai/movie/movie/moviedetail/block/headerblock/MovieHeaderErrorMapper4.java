/*
 * Stateless Func1, shared as INSTANCE, that casts its input to Throwable and returns
 * MovieHeaderBlock.fallbackReputation's result for it.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import rx.functions.Func1;

public final class MovieHeaderErrorMapper4 implements Func1 {
    public static final MovieHeaderErrorMapper4 INSTANCE = new MovieHeaderErrorMapper4();

    @Override // rx.functions.Func1
    public final Object call(Object x) {
        return MovieHeaderBlock.fallbackReputation((Throwable) x);
    }
}
