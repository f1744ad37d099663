/*
 * Gives the SDK three single-thread executors: one for storage IO, one for report posting and one
 * for timed work. They are created with the singleton and are not shut down here. Tasks on one
 * executor run one at a time in posting order, while the three executors run alongside each other.
 */
package com.meituan.android.common.performance.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * The performance SDK's threads: one for storage IO, one for reports, one for timed tasks.
 */
public final class ThreadManager {
    private static volatile ThreadManager sInstance;

    private final ExecutorService mIO = Executors.newSingleThreadExecutor(named("perf-io"));
    private final ExecutorService mReport = Executors.newSingleThreadExecutor(named("perf-report"));
    private final ScheduledExecutorService mTimer = Executors.newSingleThreadScheduledExecutor(named("perf-timer"));

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        if (sInstance == null) {
            synchronized (ThreadManager.class) {
                if (sInstance == null) {
                    sInstance = new ThreadManager();
                }
            }
        }
        return sInstance;
    }

    public void postIO(Task task) {
        mIO.execute(task);
    }

    public void postReport(Task task) {
        mReport.execute(task);
    }

    /** Runs the task first after delayMs, then every periodMs. */
    public void scheduleAtFixedRate(Task task, long delayMs, long periodMs) {
        // At a fixed rate, a run that takes longer than the period delays the next run instead of
        // overlapping it. A throwing task would cancel its later runs, but Task.run() catches
        // every Throwable, so the schedule keeps going.
        mTimer.scheduleAtFixedRate(task, delayMs, periodMs, TimeUnit.MILLISECONDS);
    }

    private static ThreadFactory named(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name);
                // Daemon threads do not keep the process's JVM from exiting while they wait for
                // work.
                t.setDaemon(true);
                return t;
            }
        };
    }
}
