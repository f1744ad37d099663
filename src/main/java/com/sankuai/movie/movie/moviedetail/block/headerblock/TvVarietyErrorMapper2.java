/*
 * Stateless Func1, shared as INSTANCE, that casts its input to Throwable and returns
 * AbstractTvVarietyHeaderBlock.fallbackHonor's result for it.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import rx.functions.Func1;

public final class TvVarietyErrorMapper2 implements Func1 {
    public static final TvVarietyErrorMapper2 INSTANCE = new TvVarietyErrorMapper2();

    @Override // rx.functions.Func1
    public final Object call(Object x) {
        return AbstractTvVarietyHeaderBlock.fallbackHonor((Throwable) x);
    }
}
