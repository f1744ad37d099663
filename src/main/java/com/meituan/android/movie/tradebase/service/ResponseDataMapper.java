/*
 * Shared stateless mapper returning getData() of the base model package's MovieResponseAdapter; a
 * null item throws NullPointerException, another type ClassCastException.
 */
package com.meituan.android.movie.tradebase.service;

import com.drarevel.android.base.model.MovieResponseAdapter;

import rx.functions.Func1;

public final class ResponseDataMapper implements Func1
{
    public static final ResponseDataMapper INSTANCE = new ResponseDataMapper();

    @Override
    public Object call(Object response)
    {
        return ((MovieResponseAdapter) response).getData();
    }
}
