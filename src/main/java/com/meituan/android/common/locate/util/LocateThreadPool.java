/*
 * One executor is built eagerly with the class and shared through getInstance, and submit is the
 * only way in. Tasks start on a free thread or wait in an unbounded queue in arrival order. Idle
 * threads are dropped and remade on demand.
 */
package com.meituan.android.common.locate.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The locate SDK's background pool: its downloads, parsing and reports run here, on up to four
 * daemon threads that end after a minute without work.
 */
public final class LocateThreadPool {
    private static final LocateThreadPool INSTANCE = new LocateThreadPool();
    private static final int THREADS = 4;

    private final ExecutorService executor;

    private LocateThreadPool() {
        // The counter names threads locate_pool_1, locate_pool_2 and so on across the pool's life,
        // so after idle threads end a new one can be named, for example, locate_pool_5.
        final AtomicInteger count = new AtomicInteger();
        // With the core and maximum sizes equal and the queue unbounded, a fifth concurrent task
        // waits instead of getting a thread or being rejected.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(THREADS, THREADS, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "locate_pool_" + count.incrementAndGet());
                        // Daemon threads do not keep the JVM alive at exit, so queued tasks can be
                        // dropped then.
                        thread.setDaemon(true);
                        return thread;
                    }
                });
        // Without this, the 60-second keep-alive would never apply, because all four threads are
        // core threads.
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    public static LocateThreadPool getInstance() {
        return INSTANCE;
    }

    public Future<?> submit(Runnable task) {
        // A task's exception is kept in the returned Future and is seen only by calling get().
        return executor.submit(task);
    }
}
