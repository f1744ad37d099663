/*
 * Runs registered startup steps in two phases. Each add method wraps an initializer in a task from
 * the factory, tagged "all" or "main", and appends it to initTasks. initSync runs init for enabled
 * tasks on the calling thread and then queues every task, and initAsync starts one pool thread
 * that takes tasks off the queue and runs their asyncInit. A task is queued only after its init
 * returns, so its asyncInit never starts first, and either method may be called first once all
 * tasks are added.
 */
package com.sankuai.movie.luacher;

import android.app.Application;
import android.os.AsyncTask;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public final class AppInitManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Registration order, which is also the order of both init and asyncInit; its size is the
     * count initAsync waits for.
     */
    public List<InitTaskFactory.InitTask> initTasks;
    /**
     * Thread-safe handoff from initSync to the initAsync worker.
     */
    public BlockingDeque<InitTaskFactory.InitTask> asyncQueue;
    public InitTaskFactory taskFactory;

    public AppInitManager(InitTaskFactory initTaskFactory) {
        Object[] objArr = {initTaskFactory};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10730759)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10730759);
            return;
        }
        this.initTasks = new LinkedList<>();
        this.asyncQueue = new LinkedBlockingDeque<>();
        this.taskFactory = initTaskFactory;
    }

    /**
     * Adds a task built by the factory with the tag "all"; the order of registration is the order
     * of execution.
     */
    public final void addToAllProcesses(AppInitializer appInitializer) {
        Object[] objArr = {appInitializer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7249814)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7249814);
            return;
        }
        this.initTasks.add(this.taskFactory.createTask("all", appInitializer));
    }

    /**
     * Same as addToAllProcesses, but the factory gets the tag "main".
     */
    public final void addToMainProcess(AppInitializer appInitializer) {
        Object[] objArr = {appInitializer};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6871660)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6871660);
            return;
        }
        this.initTasks.add(this.taskFactory.createTask("main", appInitializer));
    }

    public final void initSync(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3051260)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3051260);
            return;
        }
        StringBuilder append = new StringBuilder("---------------- Sdk Init start:Thread=").append(Thread.currentThread().getName());
        append.append("---------------------");
        // Disabled tasks skip init but are still queued, so the worker's count can reach
        // initTasks.size().
        for (InitTaskFactory.InitTask initTask : this.initTasks) {
            if (initTask.enabled) {
                try {
                    initTask.initializer.init(application);
                } catch (Throwable th) {
                    // In unpublished builds the failure is rethrown, which ends the loop: later
                    // tasks get no init and this task is never queued. In other builds the loop
                    // goes on and this task is still queued.
                    if (MovieUtils.isUnPublishedVersion()) {
                        throw th;
                    }
                    new StringBuilder("Init failed: ").append(initTask.initializer.tag());
                }
            }
            // Queuing only after init keeps this task's asyncInit from starting before its init
            // has finished.
            this.asyncQueue.add(initTask);
        }
    }

    public final void initAsync(final Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1775186)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1775186);
        } else {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    // The count is read once when the worker starts, so tasks added after that are
                    // not waited for.
                    int size = AppInitManager.this.initTasks.size();
                    InitTaskFactory.InitTask initTask = null;
                    int i = 0;
                    // waits until every registered task has been taken from the queue
                    while (i < size) {
                        try {
                            // The timed poll returns null after 100 ms with nothing queued, and
                            // the loop then retries without counting.
                            initTask = AppInitManager.this.asyncQueue.poll(100L, TimeUnit.MILLISECONDS);
                        } catch (InterruptedException unused) {
                        }
                        if (initTask != null) {
                            i++;
                            if (initTask.enabled) {
                                try {
                                    initTask.initializer.asyncInit(application);
                                } catch (Exception e) {
                                    // Rethrowing ends this runnable on the pool thread, so tasks
                                    // still in the queue get no asyncInit.
                                    if (MovieUtils.isUnPublishedVersion()) {
                                        throw e;
                                    }
                                    new StringBuilder("Init failed: ").append(initTask.initializer.tag());
                                }
                            }
                        }
                    }
                }
            });
        }
    }
}
