/*
 * Lazily loads one IMovieRetrofitFacade through the service loader and caches it in a volatile
 * static field, using double-checked locking.
 */
package com.meituan.android.movie.tradebase.bridge.holder;

import android.content.Context;

import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;

public final class RetrofitFacadeHolder {

    public static volatile IMovieRetrofitFacade instance;

    public static IMovieRetrofitFacade getRetrofitFacade(Context context) {
        if (instance == null) {
            synchronized (RetrofitFacadeHolder.class) {
                if (instance == null) {
                    // Passes the application context so the cached singleton does not hold an
                    // Activity. A null context is forwarded to the loader as null.
                    instance = ServiceLoaderFacade.load(context != null ? context.getApplicationContext() : null, IMovieRetrofitFacade.class);
                }
            }
        }
        return instance;
    }
}
