// Stand-in for the maker's tunnel kit (com.dianping.nvtunnelkit, outside code): the shared background executor.
package com.dianping.nvtunnelkit.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Function1 implements Executor {
    private static final Function1 INSTANCE = new Function1();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private Function1() {
    }

    public static Function1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
