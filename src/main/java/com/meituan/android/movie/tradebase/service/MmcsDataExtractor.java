/*
 * Shared mapping function that casts each element to MovieMmcsResponse and returns its getData
 * result; other element types throw ClassCastException.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;

import rx.functions.Func1;

public final class MmcsDataExtractor implements Func1 {
    public static final MmcsDataExtractor instance = new MmcsDataExtractor();

    @Override
    public final Object call(Object obj) {
        return ((MovieMmcsResponse) obj).getData();
    }
}
