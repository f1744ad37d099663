/*
 * Shared transformer returned by checkResponse; it flatMaps each MovieResponse through
 * ResponseValidator, keeping successful ones and failing on the first bad one.
 */
package com.meituan.android.movie.tradebase.service;

import rx.Observable;

public final class ResponseValidateTransformer implements Observable.Transformer {
    public static final ResponseValidateTransformer instance = new ResponseValidateTransformer();

    @Override
    public final Object call(Object obj) {
        return BaseMovieService2.flatMapValidate((Observable) obj);
    }
}
