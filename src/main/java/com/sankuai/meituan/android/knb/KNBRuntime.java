package com.sankuai.meituan.android.knb;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * The web container's runtime: the application context and the thread pool that bridge calls run
 * their work on.
 */
public final class KNBRuntime {

    private static final KNBRuntime RUNTIME = new KNBRuntime();

    private final ExecutorService threadPool = Executors.newCachedThreadPool();
    private volatile Context context;

    private KNBRuntime() {
    }

    public static KNBRuntime getRuntime() {
        return RUNTIME;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * The application context the app set at start; null before.
     */
    public Context getContext() {
        return this.context;
    }

    /**
     * Returns whether the task was taken; false when the pool refuses it.
     */
    public boolean executeOnThreadPool(Runnable task) {
        try {
            this.threadPool.execute(task);
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }
}
