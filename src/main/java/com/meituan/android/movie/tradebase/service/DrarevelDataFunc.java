package com.meituan.android.movie.tradebase.service;

import com.drarevel.android.base.model.MovieResponseAdapter;

import rx.functions.Func1;

/**
 * Takes the com.drarevel MovieResponseAdapter, not the tradebase one of the same simple name, which
 * fails the cast.
 */
public final class DrarevelDataFunc implements Func1 {
    public static final DrarevelDataFunc instance = new DrarevelDataFunc();

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        MovieResponseAdapter response = (MovieResponseAdapter) obj;
        return response.getData();
    }
}
