package com.sankuai.meituan.location.core.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Thread helpers of the location core: main-thread checks and posts, and named worker threads.
 */
public final class ThreadUtils {

    private static volatile Handler mainHandler;

    private ThreadUtils() {
    }

    public static boolean isCurrentMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (mainHandler == null) {
            synchronized (ThreadUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(runnable);
    }

    /**
     * A thread of the given name that runs the runnable; the caller starts it.
     */
    public static Thread createThread(Runnable runnable, String name) {
        return new Thread(runnable, name);
    }
}
