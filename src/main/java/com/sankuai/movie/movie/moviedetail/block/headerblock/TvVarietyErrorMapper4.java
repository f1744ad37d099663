/*
 * Stateless Func1, shared as INSTANCE, that casts its input to Throwable and returns
 * AbstractTvVarietyHeaderBlock.fallbackHotTopic's result for it.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import rx.functions.Func1;

public final class TvVarietyErrorMapper4 implements Func1 {
    public static final TvVarietyErrorMapper4 INSTANCE = new TvVarietyErrorMapper4();

    @Override // rx.functions.Func1
    public final Object call(Object x) {
        return AbstractTvVarietyHeaderBlock.fallbackHotTopic((Throwable) x);
    }
}
