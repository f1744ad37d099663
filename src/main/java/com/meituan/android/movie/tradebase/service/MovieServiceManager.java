package com.meituan.android.movie.tradebase.service;

/**
 * The one holder of the trade services that pay dialogs are handed.
 */
public final class MovieServiceManager {
    private static final MovieServiceManager INSTANCE = new MovieServiceManager();

    private MovieServiceManager() {
    }

    public static MovieServiceManager getInstance() {
        return INSTANCE;
    }
}
