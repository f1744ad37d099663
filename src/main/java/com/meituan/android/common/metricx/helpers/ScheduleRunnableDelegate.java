package com.meituan.android.common.metricx.helpers;

import android.util.Log;

/**
 * Runs a task handed to the metrics schedulers; a throwing task is logged instead of breaking
 * the scheduler's thread.
 */
public class ScheduleRunnableDelegate implements Runnable {
    private final Runnable task;

    public ScheduleRunnableDelegate(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task == null) {
            return;
        }
        try {
            task.run();
        } catch (Throwable t) {
            Log.e("metricx", "scheduled task failed: " + task, t);
        }
    }
}
