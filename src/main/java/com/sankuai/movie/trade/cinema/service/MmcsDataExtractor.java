/*
 * Shared stateless mapping function that unwraps a MovieMmcsResponse into its data payload, which
 * is the final step of the cinema filter request.
 */
package com.sankuai.movie.trade.cinema.service;

import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;

import rx.functions.Func1;

public final class MmcsDataExtractor implements Func1 {
    public static final MmcsDataExtractor INSTANCE = new MmcsDataExtractor();

    @Override
    public final Object call(Object response) {
        return ((MovieMmcsResponse) response).getData();
    }
}
