/*
 * Shared flatMap function: a successful MovieResponse becomes a one-item Observable of its data; a
 * null or unsuccessful one becomes a MovieServerException error.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.model.MovieResponse;

import rx.functions.Func1;

public final class ResponseDataExtractor implements Func1 {
    public static final ResponseDataExtractor instance = new ResponseDataExtractor();

    @Override
    public final Object call(Object obj) {
        return BaseMovieService2.unwrapResponseData((MovieResponse) obj);
    }
}
