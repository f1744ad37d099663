/*
 * Shared stateless mapper that unwraps a MovieMmcsResponse to its getData() value; a null item
 * throws NullPointerException, another type ClassCastException.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;

import rx.functions.Func1;

public final class MmcsBodyMapper implements Func1
{
    public static final MmcsBodyMapper INSTANCE = new MmcsBodyMapper();

    @Override
    public Object call(Object response)
    {
        return ((MovieMmcsResponse) response).getData();
    }
}
