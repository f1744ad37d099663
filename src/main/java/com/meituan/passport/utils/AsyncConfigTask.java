/*
 * Adapts a TaskHost to Runnable: running the task passes the stored host to
 * TaskHost.TaskRunner.execute.
 */
package com.meituan.passport.utils;

public final class AsyncConfigTask implements Runnable {

    public final TaskHost target;

    public AsyncConfigTask(TaskHost taskHost) {
        this.target = taskHost;
    }

    @Override
    public final void run() {
        TaskHost.TaskRunner.execute(this.target);
    }
}
