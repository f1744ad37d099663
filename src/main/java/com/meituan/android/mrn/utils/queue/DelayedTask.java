/*
 * Runnable the scheduler fires once a delay has passed; it hands the task back to the runner's
 * executeTask.
 */
package com.meituan.android.mrn.utils.queue;

public final class DelayedTask implements Runnable {
    public final ScheduledTaskRunner runner;
    public final Task task;

    public DelayedTask(final ScheduledTaskRunner runner, final Task task) {
        this.runner = runner;
        this.task = task;
    }

    @Override
    public final void run() {
        this.runner.executeTask(this.task);
    }
}
