/*
 * Shared stateless mapper that unwraps the base model package's MovieResponseAdapter to getData();
 * a null item throws NullPointerException, another type ClassCastException.
 */
package com.meituan.android.movie.tradebase.service;

import com.drarevel.android.base.model.MovieResponseAdapter;

import rx.functions.Func1;

public final class ResponseData2Mapper implements Func1
{
    public static final ResponseData2Mapper INSTANCE = new ResponseData2Mapper();

    @Override
    public Object call(Object response)
    {
        return ((MovieResponseAdapter) response).getData();
    }
}
