package com.meituan.android.common.performance.thread;

import com.meituan.android.common.performance.utils.LogUtil;

/**
 * A unit of work for ThreadManager; a failure in schedule() is logged and does not end the thread.
 */
public abstract class Task implements Runnable {

    public abstract void schedule();

    @Override
    public final void run() {
        try {
            schedule();
        } catch (Throwable t) {
            LogUtil.e("MTPerformance.Task", "task failed", t);
        }
    }
}
