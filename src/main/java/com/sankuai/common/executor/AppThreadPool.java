/*
 * Process-wide bounded thread pool, created lazily once through InstanceHolder. Tasks given to
 * execute are wrapped in PriorityRunnable, so each runs at foreground thread priority. Up to
 * CORE_POOL_SIZE threads start before tasks wait in the 128-slot WORK_QUEUE. Once the queue is
 * full the pool grows toward MAXIMUM_POOL_SIZE, and beyond that RejectHandler hands the task to
 * dispatchRejected. Idle threads, core threads included, end after 10 seconds.
 */
package com.sankuai.common.executor;

import android.os.Process;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings({"UnusedDeclaration", "JavaDoc"})
public final class AppThreadPool extends ThreadPoolExecutor {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int CORE_POOL_SIZE = Math.max(4, CPU_COUNT + 1);//最小四个线程
    // Example: 4 CPUs give a core size of 5 and a maximum of 8; 2 CPUs give 4 and 6.
    public static final int MAXIMUM_POOL_SIZE = Math.max(6, CPU_COUNT * 2);
    public static final ThreadFactory THREAD_FACTORY =
            new ThreadFactory() {
                public final AtomicInteger counter = new AtomicInteger(1);

                @Override
                public final Thread newThread(Runnable r) {
                    // Names are numbered from 1 in creation order. Daemon threads do not keep the
                    // JVM alive.
                    final Thread thread = new Thread(r, "MYExecutor-" + counter.getAndIncrement());
                    thread.setDaemon(true);
                    return thread;
                }
            };
    public static final RejectedExecutionHandler REJECT_HANDLER = RejectHandler.INSTANCE;

    // With a bounded queue of 128, threads beyond the core size are added only when 128 tasks are
    // already waiting.
    public static final BlockingQueue<Runnable> WORK_QUEUE = new LinkedBlockingQueue<Runnable>(128);

    private AppThreadPool() {
        super(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                10L, TimeUnit.SECONDS, WORK_QUEUE,
                THREAD_FACTORY, REJECT_HANDLER);
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8621388)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8621388);
        } else {
            // Applied only when PatchProxy does not take the constructor. With it, core threads
            // also end after 10 idle seconds, so the pool can shrink to zero threads.
            allowCoreThreadTimeOut(true);
        }
    }

    public static AppThreadPool getInstance() {
        // InstanceHolder is initialised on first use, and JVM class loading makes that creation
        // happen once even under concurrent calls.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5243879) ? (AppThreadPool) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5243879) : InstanceHolder.getInstance();
    }

    @Override
    public final void execute(Runnable task) {
        if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, 11146463)) {
            PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, 11146463);
        } else {
            // The wrapping means beforeExecute, afterExecute and the rejection handler all receive
            // the PriorityRunnable, not the caller's Runnable. submit() passes through here as
            // well.
            super.execute(new PriorityRunnable(task));
        }
    }

    @Override
    public final void beforeExecute(Thread t, Runnable r) {
        if (PatchProxy.isSupport(new Object[]{t, r}, this, changeQuickRedirect, 1997513)) {
            PatchProxy.accessDispatch(new Object[]{t, r}, this, changeQuickRedirect, 1997513);
        } else {
            super.beforeExecute(t, r);
        }
    }

    @Override
    public final void afterExecute(Runnable r, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{r, t}, this, changeQuickRedirect, 5170986)) {
            PatchProxy.accessDispatch(new Object[]{r, t}, this, changeQuickRedirect, 5170986);
        } else {
            super.afterExecute(r, t);
        }
    }

    // RejectHandler calls this when the queue and all threads are full, or when the pool is shut
    // down.
    public static void dispatchRejected(Runnable r, ThreadPoolExecutor executor) {
        handleRejected(r, executor);
    }

    private static void handleRejected(Runnable r, ThreadPoolExecutor executor) {
        if (PatchProxy.isSupport(new Object[]{r, executor}, null, changeQuickRedirect, 1679067)) {
            PatchProxy.accessDispatch(new Object[]{r, executor}, null, changeQuickRedirect, 1679067);
        }
    }

    static final class InstanceHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public static final AppThreadPool INSTANCE = new AppThreadPool();

        public static AppThreadPool getInstance() {
            return INSTANCE;
        }
    }

    static final class PriorityRunnable implements Runnable {

        public static ChangeQuickRedirect changeQuickRedirect;
        public Runnable task;

        /**
         * task stays null when PatchProxy takes the constructor.
         */
        public PriorityRunnable(Runnable task) {
            if (PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, 7746004)) {
                PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, 7746004);
                return;
            }
            this.task = task;
        }

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 594617)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 594617);
            } else {
                // Priority is set on the pool thread before each task and is not reset afterwards.
                Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
                task.run();
            }
        }
    }
}
