/*
 * Creates one cached thread pool on the first request and hands that same pool to every later
 * caller.
 */
package com.sankuai.common.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared pool for background work.
 */
public final class ExecutorProvider {
    /**
     * volatile together with the second null check inside the lock lets callers skip locking once
     * the pool exists, while it is still created only once.
     */
    private static volatile ExecutorService executorService;

    private ExecutorProvider() {
    }

    public static ExecutorService getExecutorService() {
        if (executorService == null) {
            synchronized (ExecutorProvider.class) {
                if (executorService == null) {
                    executorService = Executors.newCachedThreadPool();
                }
            }
        }
        return executorService;
    }
}
