/*
 * Runs page monitor report tasks on one lazily created single-thread executor, wrapping each so
 * that an Exception thrown by a task is logged instead of escaping into the executor thread.
 */
package com.meituan.android.mrn.container;

import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;

/**
 * 页面监控上报
 */
public class PageMonitorReporter {
    // 上报线程池
    public volatile static ExecutorService executor;

    private static ExecutorService getExecutor() {
        // Double-checked locking on the volatile field creates the executor once, even when
        // several threads call execute at the same time.
        if (executor == null) {
            synchronized (PageMonitorReporter.class) {
                if (executor == null) {
                    executor = Jarvis.newSingleThreadExecutor("MRNPageMonitorReport");
                }
            }
        }
        return executor;
    }

    /**
     * 包装 runnable 抛出的异常
     */
    private static void runGuarded(Runnable command) {
        // A null command is ignored; only Exception is caught, so an Error still propagates.
        if (command != null) {
            try {
                command.run();
            } catch (Exception e) {
                e.printStackTrace();
                com.facebook.common.logging.FLog.e("MRNPageMonitorHelper", "Runnable.run error:", e);
            }
        }
    }

    public static void execute(Runnable command) {
        getExecutor().execute(new ReportRunnable(command));
    }

    public static void runSafely(Runnable command) {
        runGuarded(command);
    }
}
