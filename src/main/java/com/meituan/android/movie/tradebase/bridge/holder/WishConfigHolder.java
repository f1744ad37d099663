/*
 * Lazily loads one MovieWishConfig through the service loader and caches it in a volatile static
 * field, using double-checked locking.
 */
package com.meituan.android.movie.tradebase.bridge.holder;

import android.content.Context;

import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.bridge.MovieWishConfig;

public final class WishConfigHolder {
    public static volatile MovieWishConfig instance;

    public static MovieWishConfig getWishConfig(Context context) {
        if (instance == null) {
            synchronized (WishConfigHolder.class) {
                if (instance == null) {
                    // Uses the application context so the singleton does not hold an Activity. A
                    // null result leaves instance null, so the next call retries.
                    instance = ServiceLoaderFacade.load(context != null ? context.getApplicationContext() : null, MovieWishConfig.class);
                }
            }
        }
        return instance;
    }
}
