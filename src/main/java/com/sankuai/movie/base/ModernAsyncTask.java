/*
 * Runs AsyncTask work on an executor chosen for each instance, and provides one shared bounded
 * pool for that purpose. The pool keeps 5 core threads and queues up to 10 tasks. After that it
 * grows to 128 threads, which end after 1 second idle; any task beyond that goes to the rejection
 * handler.
 */
package com.sankuai.movie.base;

import android.os.AsyncTask;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ModernAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Names threads "ModernAsyncTask #1", "#2" and so on. The counter belongs to the single static
     * factory and never resets.
     */
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override // java.util.concurrent.ThreadFactory
        public final Thread newThread(Runnable runnable) {
            return new Thread(runnable, "ModernAsyncTask #" + this.threadNumber.getAndIncrement());
        }
    };
    /**
     * Because the queue holds only 10, a burst fills it before the pool adds threads beyond 5.
     * Traced through: tasks 1 to 5 start core threads, 6 to 15 wait in the queue, and 16 to 138
     * add threads up to 128, so task 139 is rejected.
     */
    public static final BlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<>(10);
    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS, poolWorkQueue, threadFactory, new TaskRejectionHandler());
    /**
     * Set at construction; executeOnTaskExecutor() submits to it.
     */
    public Executor executor;

    // Rejected tasks are silently dropped.
    public static void discardTask(Runnable runnable) {
    }

    public ModernAsyncTask(Executor executor) {
        Object[] objArr = {executor};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5712046)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5712046);
            return;
        }
        this.executor = executor;
    }

    /**
     * Goes through AsyncTask.executeOnExecutor(), so it must be called on the main thread and only
     * once per instance; a second call throws IllegalStateException.
     */
    @SafeVarargs
    public final void executeOnTaskExecutor(Params... paramsArr) {
        Object[] objArr = {paramsArr};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13905324)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13905324);
        } else {
            executeOnExecutor(this.executor, paramsArr);
        }
    }

    static final class TaskRejectionHandler implements RejectedExecutionHandler {
        public static ChangeQuickRedirect changeQuickRedirect;

        private TaskRejectionHandler() {
        }

        @Override // java.util.concurrent.RejectedExecutionHandler
        public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            Object[] objArr = {runnable, threadPoolExecutor};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4778546)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4778546);
            } else {
                ModernAsyncTask.discardTask(runnable);
            }
        }
    }
}
