/*
 * Stateless Func1, shared as INSTANCE, that casts its input to Throwable and returns
 * MovieHeaderBlock.actorListFallback's result for it.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import rx.functions.Func1;

public final class MovieHeaderErrorMapper16 implements Func1 {
    public static final MovieHeaderErrorMapper16 INSTANCE = new MovieHeaderErrorMapper16();

    @Override // rx.functions.Func1
    public final Object call(Object x) {
        return MovieHeaderBlock.actorListFallback((Throwable) x);
    }
}
