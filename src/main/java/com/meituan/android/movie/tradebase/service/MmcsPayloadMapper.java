/*
 * Shared stateless mapper that returns the getData() value of each MovieMmcsResponse it receives;
 * a null item throws NullPointerException, another type ClassCastException.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;

import rx.functions.Func1;

public final class MmcsPayloadMapper implements Func1
{
    public static final MmcsPayloadMapper INSTANCE = new MmcsPayloadMapper();

    @Override
    public Object call(Object response)
    {
        return ((MovieMmcsResponse) response).getData();
    }
}
