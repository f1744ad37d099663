/*
 * Runnable posted to the runner's scheduler, so the task's dispatch runs on the scheduler rather
 * than on the caller's thread.
 */
package com.meituan.android.mrn.utils.queue;

public final class ExecuteTask implements Runnable {
    public final ScheduledTaskRunner runner;
    public final Task task;

    public ExecuteTask(final ScheduledTaskRunner runner, final Task task) {
        this.runner = runner;
        this.task = task;
    }

    @Override
    public final void run() {
        this.runner.dispatch(this.task);
    }
}
