// Stand-in for the maker's concurrency SDK (com.sankuai.android.concurrent): one shared background executor.
package com.sankuai.android.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolProvider {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "concurrent-pool");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadPoolProvider() {
    }

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
