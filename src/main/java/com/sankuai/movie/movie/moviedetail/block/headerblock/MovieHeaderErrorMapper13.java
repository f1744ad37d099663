/*
 * Stateless Func1, shared as INSTANCE, that casts its input to Throwable and returns
 * MovieHeaderBlock.fallbackStills's result for it.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import rx.functions.Func1;

public final class MovieHeaderErrorMapper13 implements Func1 {
    public static final MovieHeaderErrorMapper13 INSTANCE = new MovieHeaderErrorMapper13();

    @Override // rx.functions.Func1
    public final Object call(Object x) {
        return MovieHeaderBlock.fallbackStills((Throwable) x);
    }
}
