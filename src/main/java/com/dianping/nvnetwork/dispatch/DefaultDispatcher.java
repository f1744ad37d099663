package com.dianping.nvnetwork.dispatch;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The network client's dispatcher: each request's work runs on a pooled background thread.
 */
public final class DefaultDispatcher implements Dispatcher {
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public DefaultDispatcher(Context context) {
    }

    @Override
    public void dispatch(Runnable task) {
        executor.execute(task);
    }
}
