/*
 * Stateless Func1, shared as INSTANCE, that casts its input to Throwable and returns
 * AbstractTvVarietyHeaderBlock.fallbackRecommendTag's result for it.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import rx.functions.Func1;

public final class TvVarietyErrorMapper3 implements Func1 {
    public static final TvVarietyErrorMapper3 INSTANCE = new TvVarietyErrorMapper3();

    @Override // rx.functions.Func1
    public final Object call(Object x) {
        return AbstractTvVarietyHeaderBlock.fallbackRecommendTag((Throwable) x);
    }
}
