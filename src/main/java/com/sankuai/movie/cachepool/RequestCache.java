package com.sankuai.movie.cachepool;

import android.os.Looper;

/**
 * Main-thread scheduling for view work, on ThreadPoolHelper's main handler.
 */
public final class RequestCache {
    private RequestCache() {
    }

    /** Runs the task on the main thread after the current message. */
    public static void post(Runnable runnable) {
        ThreadPoolHelper.post(runnable);
    }

    public static void schedule(Runnable runnable) {
        ThreadPoolHelper.post(runnable);
    }

    /** Runs the task now when called on the main thread, else posts it there. */
    public static void execute(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            ThreadPoolHelper.post(runnable);
        }
    }
}
