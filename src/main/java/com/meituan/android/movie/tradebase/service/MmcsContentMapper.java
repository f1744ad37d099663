/*
 * Shared stateless mapper that returns getData() of each MovieMmcsResponse it receives; a null
 * item throws NullPointerException, any other type ClassCastException.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;

import rx.functions.Func1;

public final class MmcsContentMapper implements Func1
{
    public static final MmcsContentMapper INSTANCE = new MmcsContentMapper();

    @Override
    public Object call(Object response)
    {
        return ((MovieMmcsResponse) response).getData();
    }
}
