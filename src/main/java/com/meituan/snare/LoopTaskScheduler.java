/*
 * Runs polling loops on one named scheduled thread: scheduleLoop runs a condition right away and,
 * each time shouldRun returns true, schedules the same runnable again after delay milliseconds.
 * When shouldRun returns false, the loop removes itself through cancelLoop. The futures map keeps
 * the latest pending future for each condition, so cancelLoop can stop a loop from outside. Any
 * work the loop does must happen inside shouldRun, because the runnable calls nothing else.
 */
package com.meituan.snare;

import com.meituan.android.common.metricx.helpers.ScheduleRunnableDelegate;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class LoopTaskScheduler {

    /**
     * Called once per tick on the executor thread; true keeps the loop going.
     */
    interface LoopCondition {
        boolean shouldRun();
    }

    public static final LoopTaskScheduler instance = new LoopTaskScheduler();

    /** Get singleton instance of LoopTaskScheduler */
    public static LoopTaskScheduler getInstance() {
        return instance;
    }

    public ScheduledExecutorService executor;

    /**
     * Maps each condition to its most recently scheduled future; conditions are keys, so one
     * condition object tracks one loop.
     */
    public ConcurrentHashMap<LoopCondition, ScheduledFuture<?>> futures;

    public LoopTaskScheduler() {
        executor = Jarvis.newSingleThreadScheduledExecutor("snare_loop_task");
        futures = new ConcurrentHashMap<>(16);
    }

    public final void scheduleLoop(final long delay, final LoopCondition condition) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (condition.shouldRun()) {
                    ScheduledFuture future = executor.schedule(
                            new ScheduleRunnableDelegate(this), delay,
                            TimeUnit.MILLISECONDS);
                    // Replaces the previous entry, so cancelLoop always targets the next pending
                    // run.
                    futures.put(condition, future);
                } else {
                    cancelLoop(condition);
                }
            }
        };

        ScheduledFuture future = executor.schedule(new ScheduleRunnableDelegate(runnable), 0,
                TimeUnit.MILLISECONDS);
        // The first run is scheduled with zero delay; delay applies only between later runs.
        futures.put(condition, future);
    }

    public final void cancelLoop(LoopCondition condition) {
        ScheduledFuture future = futures.get(condition);
        if (future != null) {
            future.cancel(true);
        }
        // The entry is removed even when no future was stored.
        futures.remove(condition);
    }

}
