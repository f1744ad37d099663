package com.meituan.msi.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * MSI's background threads: one serial thread for posted work, a pool for API tasks, and a
 * scheduler for delayed work.
 */
public final class ThreadUtil {
    private static final ScheduledExecutorService SERIAL = Executors.newSingleThreadScheduledExecutor();
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private ThreadUtil() {
    }

    public static void post(Runnable task) {
        SERIAL.execute(task);
    }

    public static void runTask(Runnable task) {
        POOL.execute(task);
    }

    public static ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
        return SERIAL.schedule(task, delay, unit);
    }
}
