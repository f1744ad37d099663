/*
 * Unwraps each MovieWrapper into its movie as an Rx map step; the shared instance holds no state,
 * and other input types fail the cast.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.cinemalist.bymovie.model.MovieWrapper;

import rx.functions.Func1;

public final class MovieExtractFunc implements Func1 {
    public static final MovieExtractFunc instance = new MovieExtractFunc();

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        MovieWrapper wrapper = (MovieWrapper) obj;
        return wrapper.getMovie();
    }
}
