package com.sankuai.meituan.mapfoundation.thread;

/**
 * Makes the map and location SDKs' named threads (not started).
 */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static Thread createThread(Runnable runnable, String name) {
        return new Thread(runnable, name);
    }
}
