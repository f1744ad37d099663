/*
 * Stateless mapper, shared through INSTANCE, that unwraps a MovieResponseAdapter into its
 * getData() payload for the seat-order request.
 */
package com.meituan.android.movie.tradebase.endorse;

import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;

import rx.functions.Func1;

public final class ResponseDataMapper implements Func1<Object, Object> {
    public static final ResponseDataMapper INSTANCE = new ResponseDataMapper();

    @Override
    public final Object call(Object responseObj) {
        MovieResponseAdapter response = (MovieResponseAdapter) responseObj;
        return response.getData();
    }
}
