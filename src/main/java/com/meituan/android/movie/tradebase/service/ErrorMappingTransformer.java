/*
 * Shared transformer returned by handleFluidErrors; it adds onErrorResumeNext through
 * FluidErrorMapper to the upstream Observable.
 */
package com.meituan.android.movie.tradebase.service;

import rx.Observable;

public final class ErrorMappingTransformer implements Observable.Transformer {
    public static final ErrorMappingTransformer instance = new ErrorMappingTransformer();

    @Override
    public final Object call(Object obj) {
        return BaseMovieService2.mapFluidErrors((Observable) obj);
    }
}
