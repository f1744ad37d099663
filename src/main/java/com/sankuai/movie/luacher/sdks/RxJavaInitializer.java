/*
 * Installs an RxJava 1 schedulers hook. IO work runs on daemon threads with raised priority and
 * numbered names, and computation work runs on a thread pool sized to the processor count. Every
 * computation pool built by the hook shares the static unbounded task queue. Each one sends
 * rejected tasks through ThreadRejectionHandler back to rejectExecution here.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.luacher.AbstractAppInitializer;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import rx.Scheduler;
import rx.internal.schedulers.CachedThreadScheduler;
import rx.internal.util.RxThreadFactory;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;
import rx.schedulers.Schedulers;

public final class RxJavaInitializer extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and unbounded, so every computation executor built by the hook queues into this one
     * queue and never rejects for lack of space; rejection can only happen after an executor is
     * shut down.
     */
    public static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
    public static final RejectedExecutionHandler rejectedHandler = ThreadRejectionHandler.INSTANCE;

    /**
     * Extends AtomicLong to number its threads. The counter starts at 0 and incrementAndGet gives
     * 1 to the first thread, so prefix MYRxIoScheduler@0- yields MYRxIoScheduler@0-1, then
     * MYRxIoScheduler@0-2.
     */
    static final class NamedThreadFactory extends AtomicLong implements ThreadFactory {
        public static ChangeQuickRedirect changeQuickRedirect = null;
        public static final long serialVersionUID = -4716064281369245852L;
        public String prefix;

        public NamedThreadFactory(String str) {
            Object[] args = {str};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 12777195)) {
                PatchProxy.accessDispatch(args, this, redirect, 12777195);
            } else {
                this.prefix = str;
            }
        }

        public final Thread newThread(final Runnable runnable) {
            Object[] args = {runnable};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 429927)) {
                return (Thread) PatchProxy.accessDispatch(args, this, redirect, 429927);
            }
            Thread thread = new Thread(new Runnable() {
                public final void run() {
                    // A negative Android thread priority is more favourable than the default 0; it
                    // is set inside the new thread itself, before the task runs.
                    android.os.Process.setThreadPriority(-2);
                    runnable.run();
                }
            }, this.prefix + incrementAndGet());
            // Daemon threads do not keep the VM from exiting.
            thread.setDaemon(true);
            return thread;
        }
    }

    public static BlockingQueue getTaskQueue() {
        return taskQueue;
    }

    public static RejectedExecutionHandler getRejectedHandler() {
        return rejectedHandler;
    }

    public final String tag() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8689950)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 8689950);
        }
        return "RxJava Init";
    }

    public static void rejectExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        handleRejection(runnable, threadPoolExecutor);
    }

    private static void handleRejection(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        Object[] args = {runnable, threadPoolExecutor};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The receiver is null because the method is static.
        if (PatchProxy.isSupport(args, null, redirect, 5657564)) {
            PatchProxy.accessDispatch(args, null, redirect, 5657564);
        }
    }

    public final void init(Application application) {
        Object[] args = {application};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12510548)) {
            PatchProxy.accessDispatch(args, this, redirect, 12510548);
            return;
        }
        super.init(application);
        try {
            // RxJava 1 accepts one schedulers hook and throws IllegalStateException on a second
            // registration; the catch prints that and the first hook stays in place.
            RxJavaPlugins.getInstance().registerSchedulersHook(new RxJavaSchedulersHook() {
                // Starts at -1 so the first scheduler created gets number 0; IO and computation
                // schedulers draw from this one counter, so their numbers interleave in creation
                // order.
                public final AtomicInteger schedulerCount = new AtomicInteger(-1);

                public final Scheduler getIOScheduler() {
                    return new CachedThreadScheduler(new NamedThreadFactory("MYRxIoScheduler@" + this.schedulerCount.incrementAndGet() + "-"));
                }

                public final Scheduler getComputationScheduler() {
                    int availableProcessors = Runtime.getRuntime().availableProcessors();
                    // Core and max both equal the processor count, e.g. 8 on an eight-core device.
                    // Because the queue is unbounded, the pool never grows past core size, and
                    // idle threads end after 10 seconds.
                    ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(availableProcessors, availableProcessors, 10, TimeUnit.SECONDS, RxJavaInitializer.getTaskQueue(), new RxThreadFactory("MYRxComputation@" + this.schedulerCount.incrementAndGet() + "-"), RxJavaInitializer.getRejectedHandler());
                    // Lets core threads time out too, so an idle pool shrinks to zero threads and
                    // starts new ones on demand.
                    threadPoolExecutor.allowCoreThreadTimeOut(true);
                    return Schedulers.from(threadPoolExecutor);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
