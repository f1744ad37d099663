package com.meituan.android.common.statistics;

import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * The statistics SDK's own work thread: tasks committed here run one after another, in the order
 * they were committed, off the caller's thread.
 */
public final class StatisticsHandler {

    private final ExecutorService executor = Jarvis.newSingleThreadExecutor("Statistics-Handler");

    private StatisticsHandler() {
    }

    public static StatisticsHandler getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Runs the task on the statistics thread; a null task is ignored.
     */
    public void commit(Runnable task) {
        if (task != null) {
            executor.execute(task);
        }
    }

    /**
     * Runs the task on the statistics thread and gives its result through the returned Future.
     */
    public <T> Future<T> syncCommit(Callable<T> task) {
        return executor.submit(task);
    }

    static class Holder {
        static final StatisticsHandler INSTANCE = new StatisticsHandler();
    }
}
