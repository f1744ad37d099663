/*
 * Routes callbacks onto threads. Work can go to the main thread through one shared Handler, or to
 * any RxJava Scheduler, including one backed by a fixed pool of 16 worker threads. runOnMainThread
 * runs a task inline on the main thread and posts it from any other thread. runOnScheduler runs a
 * task on a given scheduler, and newTask binds a HandlerScheduler to the main Handler for one
 * request. In each method, when PatchProxy.isSupport reports a redirect, PatchProxy.accessDispatch
 * handles the call instead of the body.
 */
package com.dianping.dataservice.mapi.config;

import android.os.Handler;
import android.os.Looper;

import com.dianping.nvnetwork.Request;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class CallbackDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Callback pool: 16 core and 16 max threads, with a 60 s keep-alive and an unbounded queue.
     */
    public static final ExecutorService callbackExecutor = Jarvis.newThreadPoolExecutor("mapi-pcs-callback-thread",
            16, 16,
            60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * Wraps the callback pool as an RxJava Scheduler, so passing it to runOnScheduler puts tasks
     * on the pool's threads.
     */
    public static final Scheduler callbackScheduler = Schedulers.from(callbackExecutor);

    public static void runOnMainThread(Runnable runnable) {
        Object[] args = {runnable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 1546891)) {
            PatchProxy.accessDispatch(args, null, redirect, 1546891);
        } else if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runOnScheduler(Scheduler scheduler, final Runnable runnable) {
        Object[] args = {scheduler, runnable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 15980109)) {
            PatchProxy.accessDispatch(args, null, redirect, 15980109);
        } else {
            // Observable.just(1) only carries the task: observeOn moves the single emission to
            // scheduler, and the task runs on that thread. The emitted value is ignored, and a
            // null runnable does nothing.
            Observable.just(1).observeOn(scheduler).subscribe(new Action1<Integer>() {
                @Override
                public final void call(Integer num) {
                    onNext(num);
                }

                private void onNext(Integer num) {
                    Runnable task = runnable;
                    if (task != null) {
                        task.run();
                    }
                }
            });
        }
    }

    public static HandlerScheduler newTask(Request request) {
        Object[] args = {request};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 13119141)) {
            return (HandlerScheduler) PatchProxy.accessDispatch(args, null, redirect, 13119141);
        }
        return new HandlerScheduler(mainHandler, request);
    }
}
