// Stand-in for the maker's executor SDK (com.sankuai.android.executor): createExecutor gives a named single-thread executor.
package com.sankuai.android.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PageSource {
    private PageSource() {
    }

    public static ExecutorService createExecutor(String name) {
        return Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        });
    }
}
