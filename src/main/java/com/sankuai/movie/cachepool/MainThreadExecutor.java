package com.sankuai.movie.cachepool;

/**
 * Posts work to the main thread through ThreadPoolHelper.
 */
public final class MainThreadExecutor {
    private MainThreadExecutor() {
    }

    public static void runOnMainThread(Runnable runnable) {
        ThreadPoolHelper.post(runnable);
    }
}
