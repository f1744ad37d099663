/*
 * Executor that runs each submitted task immediately on the thread calling execute, shared through
 * one static instance.
 */
package com.sankuai.movie.cache;

import java.util.concurrent.Executor;

/**
 * 直接执行器
 */

public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
