/*
 * An RxJava mapping function that unwraps a response wrapper into its data payload; the stateless
 * shared INSTANCE can serve every map call.
 */
package com.meituan.android.movie.tradebase.search;

import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;

import rx.functions.Func1;

public final class MovieResponseDataMapper implements Func1 {
    public static final MovieResponseDataMapper INSTANCE = new MovieResponseDataMapper();

    @Override
    public final Object call(Object movieResponseAdapter) {
        // The input must be a MovieResponseAdapter, or the cast throws ClassCastException.
        return ((MovieResponseAdapter) movieResponseAdapter).getData();
    }
}
