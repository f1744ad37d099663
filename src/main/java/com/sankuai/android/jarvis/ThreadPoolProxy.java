/*
 * Hands out executors whose threads get a name and an optional priority from one private factory
 * builder, and keeps two shared executors that are built on first request. init may swap the
 * JarvisConfig only while the shared pool is unbuilt: once obtainExecutor has built it, init
 * returns false and the config stays. Each executor overload narrows to a longest form that passes
 * null for a missing ThreadFactory or ExecutorConfig, and that form routes creation through
 * factory(). The newThread methods skip this naming and priority.
 */
package com.sankuai.android.jarvis;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the named threads and executors that Jarvis hands out.
 */
public final class ThreadPoolProxy {
    /**
     * Built eagerly, so every caller shares one config and one pair of shared executors.
     */
    private static final ThreadPoolProxy INSTANCE = new ThreadPoolProxy();

    /**
     * Read when the shared pool is sized and when factory() picks a default ExecutorConfig; only
     * init replaces it.
     */
    private JarvisConfig config = new JarvisConfig();
    /**
     * Set under this object's lock by obtainExecutor; init checks it under the same lock to refuse
     * a late config.
     */
    private volatile ExecutorService shared;
    private volatile Executor serial;
    /**
     * Set and cleared without locking; volatile so other threads see the latest value.
     */
    private volatile Jarvis.RunnableListener runnableListener;

    public static ThreadPoolProxy getInstance() {
        return INSTANCE;
    }

    public boolean init() {
        return init(new JarvisConfig());
    }

    /**
     * While the pool is unbuilt this returns true, even for a null config, which keeps the current
     * one. Both this and obtainExecutor are synchronized, so the pool is never sized from one
     * config while another is being installed.
     */
    public synchronized boolean init(JarvisConfig jarvisConfig) {
        if (shared != null) {
            return false;
        }
        if (jarvisConfig != null) {
            config = jarvisConfig;
        }
        return true;
    }

    /**
     * Before any init this is max(2, processors): 4 cores give 4, a single core gives 2.
     */
    public int getPoolSize() {
        return config.poolSize;
    }

    /**
     * The first call builds a fixed pool of config.poolSize threads named jarvis-shared-1,
     * jarvis-shared-2 and so on. Later calls return that same pool.
     */
    public synchronized Executor obtainExecutor() {
        if (shared == null) {
            shared = newFixedThreadPool("jarvis-shared", config.poolSize);
        }
        return shared;
    }

    /**
     * Built once; its single thread is named jarvis-serial-1 and gets the JarvisConfig default
     * priority, if there is one.
     */
    public synchronized Executor obtainSerialExecutor() {
        if (serial == null) {
            serial = newSingleThreadExecutor("jarvis-serial");
        }
        return serial;
    }

    /**
     * A plain Thread: no numbered suffix, and no priority from any ExecutorConfig.
     */
    public Thread newThread(String name, Runnable runnable) {
        return new Thread(runnable, name);
    }

    public Thread newThread(ThreadGroup threadGroup, Runnable runnable, String name) {
        return new Thread(threadGroup, runnable, name);
    }

    public Thread newThread(ThreadGroup threadGroup, Runnable runnable, String name, long stackSize) {
        return new Thread(threadGroup, runnable, name, stackSize);
    }

    public ExecutorService newSingleThreadExecutor(String name) {
        return newSingleThreadExecutor(name, (ExecutorConfig) null);
    }

    public ExecutorService newSingleThreadExecutor(String name, ExecutorConfig executorConfig) {
        return newSingleThreadExecutor(name, null, executorConfig);
    }

    public ExecutorService newSingleThreadExecutor(String name, ThreadFactory threadFactory, ExecutorConfig executorConfig) {
        return Executors.newSingleThreadExecutor(factory(name, threadFactory, executorConfig));
    }

    public ExecutorService newSingleThreadExecutor(String name, String detail, long time) {
        return newSingleThreadExecutor(name);
    }

    public ExecutorService newSingleThreadExecutor(String name, ThreadFactory threadFactory, String detail, long time) {
        return newSingleThreadExecutor(name, threadFactory, null);
    }

    public ExecutorService newFixedThreadPool(String name, int poolSize) {
        return newFixedThreadPool(name, poolSize, (ExecutorConfig) null);
    }

    public ExecutorService newFixedThreadPool(String name, int poolSize, ExecutorConfig executorConfig) {
        return newFixedThreadPool(name, poolSize, null, executorConfig);
    }

    /**
     * The thread count is fixed at poolSize; Executors rejects a poolSize of zero or less.
     */
    public ExecutorService newFixedThreadPool(String name, int poolSize, ThreadFactory threadFactory, ExecutorConfig executorConfig) {
        return Executors.newFixedThreadPool(poolSize, factory(name, threadFactory, executorConfig));
    }

    public ExecutorService newCachedThreadPool(String name) {
        return newCachedThreadPool(name, (ExecutorConfig) null);
    }

    public ExecutorService newCachedThreadPool(String name, ExecutorConfig executorConfig) {
        return newCachedThreadPool(name, null, executorConfig);
    }

    /**
     * Threads are made on demand and the name counter only grows: after idle threads expire, a new
     * one may be named name-4 while it is the only thread alive.
     */
    public ExecutorService newCachedThreadPool(String name, ThreadFactory threadFactory, ExecutorConfig executorConfig) {
        return Executors.newCachedThreadPool(factory(name, threadFactory, executorConfig));
    }

    public ScheduledExecutorService newSingleThreadScheduledExecutor(String name) {
        return newSingleThreadScheduledExecutor(name, (ExecutorConfig) null);
    }

    public ScheduledExecutorService newSingleThreadScheduledExecutor(String name, ExecutorConfig executorConfig) {
        return newSingleThreadScheduledExecutor(name, null, executorConfig);
    }

    public ScheduledExecutorService newSingleThreadScheduledExecutor(String name, ThreadFactory threadFactory, ExecutorConfig executorConfig) {
        return Executors.newSingleThreadScheduledExecutor(factory(name, threadFactory, executorConfig));
    }

    public ScheduledExecutorService newScheduledThreadPool(String name, int poolSize) {
        return newScheduledThreadPool(name, poolSize, (ExecutorConfig) null);
    }

    public ScheduledExecutorService newScheduledThreadPool(String name, int poolSize, ExecutorConfig executorConfig) {
        return newScheduledThreadPool(name, poolSize, null, executorConfig);
    }

    public ScheduledExecutorService newScheduledThreadPool(String name, int poolSize, ThreadFactory threadFactory, ExecutorConfig executorConfig) {
        // poolSize is the core size here; the threads stay alive for scheduled tasks.
        return Executors.newScheduledThreadPool(poolSize, factory(name, threadFactory, executorConfig));
    }

    /**
     * A null handler is left out because ThreadPoolExecutor's constructor throws on null. The
     * shorter constructor falls back to the default abort policy.
     */
    public ThreadPoolExecutor newThreadPoolExecutor(String name, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue<Runnable> blockingQueue, ThreadFactory threadFactory, RejectedExecutionHandler rejectedExecutionHandler, ExecutorConfig executorConfig) {
        ThreadFactory f = factory(name, threadFactory, executorConfig);
        if (rejectedExecutionHandler == null) {
            return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, blockingQueue, f);
        }
        return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, blockingQueue, f, rejectedExecutionHandler);
    }

    /**
     * A later registration replaces the earlier listener; only one is held at a time.
     */
    public void registerRunnableListener(Jarvis.RunnableListener listener) {
        runnableListener = listener;
    }

    public void unregisterRunnableListener() {
        runnableListener = null;
    }

    /**
     * Each call makes its own counter, so two executors named io both start at io-1. The default
     * ExecutorConfig is read once, when the factory is made, so a later init does not change
     * executors that already exist.
     */
    private ThreadFactory factory(final String name, final ThreadFactory threadFactory, ExecutorConfig given) {
        final ExecutorConfig executorConfig = given != null ? given : config.getDefaultExecutorConfig();
        final AtomicInteger count = new AtomicInteger();
        return runnable -> {
            // A given ThreadFactory still makes the thread, which keeps its daemon flag and group,
            // but its name is overwritten on the next line.
            Thread thread = threadFactory != null ? threadFactory.newThread(runnable) : new Thread(runnable);
            thread.setName(name + "-" + count.incrementAndGet());
            // With no ExecutorConfig, the thread keeps the priority its creator gave it, which the
            // Thread constructor takes from the creating thread.
            if (executorConfig != null) {
                // setPriority caps the value at the thread group's maximum, so the result may be
                // lower than asked.
                thread.setPriority(executorConfig.threadPriority);
            }
            return thread;
        };
    }
}
