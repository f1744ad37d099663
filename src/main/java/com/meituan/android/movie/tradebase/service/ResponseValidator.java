/*
 * Shared flatMap function that re-emits a successful MovieResponse and turns a null or
 * unsuccessful one into an error with its message and code.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.model.MovieResponse;

import rx.functions.Func1;

public final class ResponseValidator implements Func1 {
    public static final ResponseValidator instance = new ResponseValidator();

    @Override
    public final Object call(Object obj) {
        return BaseMovieService2.validateResponse((MovieResponse) obj);
    }
}
