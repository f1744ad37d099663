// Stand-in for the maker's tunnel kit (com.dianping.nvtunnelkit, outside code): runs delayed tasks on one background thread.
package com.dianping.nvtunnelkit.task;

import android.os.Handler;
import android.os.HandlerThread;

public final class TaskScheduler {
    private static volatile TaskScheduler instance;

    private final Handler handler;

    private TaskScheduler() {
        HandlerThread thread = new HandlerThread("tunnel_kit_task");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static TaskScheduler getInstance() {
        if (instance == null) {
            synchronized (TaskScheduler.class) {
                if (instance == null) {
                    instance = new TaskScheduler();
                }
            }
        }
        return instance;
    }

    public void schedule(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /** Drops the task if it has not run yet; a null task is ignored. */
    public void remove(Runnable task) {
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }
}
