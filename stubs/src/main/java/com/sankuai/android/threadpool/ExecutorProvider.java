// Stand-in for the maker's thread-pool SDK (com.sankuai.android.threadpool): named executors.
package com.sankuai.android.threadpool;

import java.util.concurrent.Executor;

public final class ExecutorProvider {
    private ExecutorProvider() {
    }

    public static Executor newExecutor(String name) {
        return ThreadPoolFactory.newExecutor(name);
    }
}
