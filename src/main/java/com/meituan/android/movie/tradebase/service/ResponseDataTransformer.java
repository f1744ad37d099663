/*
 * Shared transformer returned by unwrapResponse; it flatMaps each MovieResponse through
 * ResponseDataExtractor, so the stream emits data or fails.
 */
package com.meituan.android.movie.tradebase.service;

import rx.Observable;

public final class ResponseDataTransformer implements Observable.Transformer {
    public static final ResponseDataTransformer instance = new ResponseDataTransformer();

    @Override
    public final Object call(Object obj) {
        return BaseMovieService2.flatMapResponses((Observable) obj);
    }
}
