package com.sankuai.movie.cachepool;

/**
 * Posts work to the main thread through ThreadPoolHelper.
 */
public final class UiThreadExecutor {
    private UiThreadExecutor() {
    }

    public static void post(Runnable runnable) {
        ThreadPoolHelper.post(runnable);
    }
}
