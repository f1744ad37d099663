/*
 * Shared function behind BaseMovieService2.payloadExtractor; it casts each element to ApiResponse2
 * and returns its data.
 */
package com.meituan.android.movie.tradebase.service;

import rx.functions.Func1;

public final class PayloadExtractor implements Func1 {
    public static final PayloadExtractor instance = new PayloadExtractor();

    @Override
    public final Object call(Object obj) {
        return BaseMovieService2.extractResponseData(obj);
    }
}
