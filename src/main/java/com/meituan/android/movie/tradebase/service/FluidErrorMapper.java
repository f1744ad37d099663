/*
 * Shared onErrorResumeNext function: each Throwable becomes an error Observable, wrapped in
 * MovieHandledException when its final cause is a FluidException.
 */
package com.meituan.android.movie.tradebase.service;

import rx.functions.Func1;

public final class FluidErrorMapper implements Func1 {
    public static final FluidErrorMapper instance = new FluidErrorMapper();

    @Override
    public final Object call(Object obj) {
        return BaseMovieService2.wrapFluidError((Throwable) obj);
    }
}
