package com.meituan.android.movie.tradebase.service;

import com.drarevel.android.base.model.MovieResponseAdapter;

import rx.functions.Func1;

/**
 * Shared stateless instance; input must be a MovieResponseAdapter, and getData is returned as it
 * is.
 */
public final class AdapterDataExtractor implements Func1 {
    public static final AdapterDataExtractor instance = new AdapterDataExtractor();

    @Override
    public final Object call(Object obj) {
        return ((MovieResponseAdapter) obj).getData();
    }
}
