/*
 * Shared stateless mapper that unwraps a MovieMmcsResponse to getData(); a null item throws
 * NullPointerException, and another type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;

import rx.functions.Func1;

public final class MmcsDataMapper implements Func1
{
    public static final MmcsDataMapper INSTANCE = new MmcsDataMapper();

    @Override
    public Object call(Object response)
    {
        return ((MovieMmcsResponse) response).getData();
    }
}
