/*
 * Runs RxJava actions on an Android Handler's thread and logs, per request, when each task was
 * queued and when it started to run. The scheduler gives every worker the same Handler and
 * Request. A worker passes each action through the RxAndroid hook, wraps it in a ScheduledAction
 * and posts it as a Message whose token is the worker. Cancelling the worker therefore drops all
 * of its pending messages at once, while cancelling one ScheduledAction removes only that task.
 * Task ids come from one static counter shared by every instance, and the progress logs are
 * written only while MapiConfig's featureA switch is on.
 */
package com.dianping.dataservice.mapi.config;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.dianping.nvnetwork.Request;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import rx.Scheduler;
import rx.Subscription;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.exceptions.OnErrorNotImplementedException;
import rx.functions.Action0;
import rx.plugins.RxJavaPlugins;
import rx.subscriptions.Subscriptions;

// 基于Handler执行调度任务
public final class HandlerScheduler extends Scheduler {

    /**
     * Passed to every PatchProxy check in the outer class. When PatchProxy reports that it
     * supports a call, it runs that call and the body after the check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Handler handler;
    private Request request;
    /**
     * Shared by all schedulers and workers in the process; getAndIncrement hands out 0, 1, 2 and
     * so on, so each task in the logs gets a distinct id, not one counted per request.
     */
    private static final AtomicLong taskCounter = new AtomicLong(0);

    public static AtomicLong getTaskCounter() {
        return taskCounter;
    }

    /**
     * Stores the handler whose thread runs the actions and the request that tags the progress
     * logs; neither is checked for null.
     */
    public HandlerScheduler(final Handler handler, Request request) {
        if (PatchProxy.isSupport(new Object[]{handler, request}, this, changeQuickRedirect, 8046682)) {
            PatchProxy.accessDispatch(new Object[]{handler, request}, this, changeQuickRedirect, 8046682);
            return;
        }
        this.handler = handler;
        this.request = request;
    }

    @SuppressLint("NewApi")
    @Override
    public Worker createWorker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14992182)) {
            return (Worker) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14992182);
        }
        // Each call yields a fresh worker with its own unsubscribed flag, so cancelling one worker
        // leaves other workers on the same handler running.
        return new HandlerWorker(handler, request);
    }

    /**
     * Handler-based Scheduler.Worker implementation
     */
    static final class HandlerWorker extends Scheduler.Worker {

        public static ChangeQuickRedirect changeQuickRedirect;
        private Handler handler;

        /**
         * Taken once at construction from RxAndroidPlugins; every scheduled action goes through
         * its onSchedule before it is wrapped.
         */
        RxAndroidSchedulersHook schedulersHook;
        private Request request;

        @SuppressLint("NewApi")
        HandlerWorker(final Handler handler, Request request) {
            if (PatchProxy.isSupport(new Object[]{handler, request}, this, changeQuickRedirect, 16012619)) {
                PatchProxy.accessDispatch(new Object[]{handler, request}, this, changeQuickRedirect, 16012619);
                return;
            }
            this.handler = handler;
            this.schedulersHook = RxAndroidPlugins.getInstance().getSchedulersHook();
            this.request = request;
        }

        /**
         * Set by unsubscribe and never cleared; volatile so that a schedule call on another thread
         * sees it.
         */
        private volatile boolean unsubscribed;

        @Override
        public void unsubscribe() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14098856)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14098856);
                return;
            }
            unsubscribed = true;
            // Every message this worker posts carries the worker as its obj token, so this removes
            // all of its still-pending actions but cannot stop one that is already running.
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }

        @SuppressLint("NewApi")
        @Override
        public Subscription schedule(Action0 action, long delayTime, TimeUnit unit) {
            if (PatchProxy.isSupport(new Object[]{action, new Long(delayTime), unit}, this, changeQuickRedirect, 471537)) {
                return (Subscription) PatchProxy.accessDispatch(new Object[]{action, new Long(delayTime), unit}, this, changeQuickRedirect, 471537);
            }
            if (unsubscribed) {
                return Subscriptions.unsubscribed();
            }

            // Taken before the hook and the wrapping so the scheduling log can report how long
            // queuing itself took, apart from the start time stored in the task.
            final long startMsNanos = SystemClock.elapsedRealtimeNanos();

            action = schedulersHook.onSchedule(action);

            // The thread name captured here is the scheduling thread; run later prints it next to
            // the executing thread to show the hop between them.
            ScheduledAction scheduledAction = new ScheduledAction(
                    action, handler, SystemClock.elapsedRealtimeNanos(),
                    Thread.currentThread().getName(),
                    request,
                    getTaskCounter().getAndIncrement()
            );

            // Message.obtain with a Runnable makes the ScheduledAction the message callback, so
            // the handler calls its run directly.
            Message message = Message.obtain(handler, scheduledAction);
            message.obj = this; // Used as token for unsubscription operation.

            if (MapiConfig.getInstance().getFeatureA()) {
                    MApiLogger.logRequestProgress(
                            "开始调度任务(" + scheduledAction.taskId + ")",
                            request,
                            SystemClock.elapsedRealtimeNanos() - startMsNanos
                    );
            }
            // toMillis truncates: a delay of 1500 microseconds becomes 1 ms, and any delay under
            // one millisecond is posted with no delay.
            handler.sendMessageDelayed(message, unit.toMillis(delayTime));

            // Re-check unsubscribed state.
            if (unsubscribed) {
                // unsubscribe may have run after the first check but before the post, in which
                // case its removal missed this message, so it is removed here.
                handler.removeCallbacks(scheduledAction);
                return Subscriptions.unsubscribed();
            }

            // The returned subscription cancels only this task, through
            // ScheduledAction.unsubscribe.
            return scheduledAction;
        }

        @SuppressLint("NewApi")
        @Override
        public Subscription schedule(Action0 action) {
            if (PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, 14244664)) {
                return (Subscription) PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, 14244664);
            }
            // Immediate scheduling is a zero-millisecond delay, so the action still goes through
            // the handler's queue instead of running inline.
            return schedule(action, 0, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Wraps an action and the delegated runnable posted to the handler. Used mainly to keep
     * reference to the runnable for unsubscription, and provide isUnsubscribed property.
     */
    static final class ScheduledAction implements Runnable, Subscription {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Action0 action;
        private Handler handler;
        /**
         * Reported by isUnsubscribed; the cancellation itself works by removing the pending
         * callback from the handler.
         */
        private volatile boolean unsubscribed;
        //Schedule发起时间
        private long startTimeNanos;
        //用于记录Schedule发起时的线程名
        private String threadName;
        //请求对象
        private Request request;
        //调度任务序号
        private long taskId;

        ScheduledAction(Action0 action,
                        final Handler handler,
                        long startTimeNanos,
                        String threadName,
                        Request request,
                        long taskId) {
            if (PatchProxy.isSupport(new Object[]{action, handler, new Long(startTimeNanos), threadName, request, new Long(taskId)}, this, changeQuickRedirect, 641587)) {
                PatchProxy.accessDispatch(new Object[]{action, handler, new Long(startTimeNanos), threadName, request, new Long(taskId)}, this, changeQuickRedirect, 641587);
                return;
            }
            this.action = action;
            this.handler = handler;
            this.startTimeNanos = startTimeNanos;
            this.threadName = threadName;
            this.request = request;
            this.taskId = taskId;
        }

        @SuppressLint("NewApi")
        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1849352)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1849352);
                return;
            }
            try {
                // The elapsed time logged here runs from the task's creation in schedule until
                // now, so it includes the requested delay and any queue wait.
                if (MapiConfig.getInstance().getFeatureA()) {
                        MApiLogger.logRequestProgress(
                                "开始执行任务(" + taskId + ") [" + threadName + " -> " + Thread.currentThread().getName() + "]",
                                request,
                                SystemClock.elapsedRealtimeNanos() - startTimeNanos
                        );
                }
                action.call();
            } catch (Throwable e) {
                // Errors are wrapped, reported to the RxJava error handler and then to the
                // thread's uncaught-exception handler if one is set, instead of propagating out of
                // the handler's dispatch.
                IllegalStateException error;
                // RxJava raises OnErrorNotImplementedException when a subscriber has no onError,
                // so the message for this case points the reader there.
                if (e instanceof OnErrorNotImplementedException) {
                    error = new IllegalStateException("Exception thrown on Scheduler.Worker thread. Add `onError` handling.", e);
                } else {
                    error = new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", e);
                }
                RxJavaPlugins.getInstance().getErrorHandler().handleError(error);

                Thread thread = Thread.currentThread();
                Thread.UncaughtExceptionHandler exceptionHandler = thread.getUncaughtExceptionHandler();

                if (exceptionHandler != null)
                    exceptionHandler.uncaughtException(thread, error);
            }
        }

        @Override
        public void unsubscribe() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7351210)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7351210);
                return;
            }
            unsubscribed = true;
            // Removes only this runnable's pending posts; if run has already started, it finishes.
            handler.removeCallbacks(this);
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }
    }
}
