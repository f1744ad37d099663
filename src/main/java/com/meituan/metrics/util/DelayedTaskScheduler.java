/*
 * Schedules work on a ScheduledExecutorService in the manner of a message handler. Each runnable,
 * or each (what, payload) message, is wrapped in a ScheduledTask and added to the tasks queue. The
 * task is then handed to the executor, either at once (post, sendMessage) or after a delay in
 * milliseconds (postDelayed, sendMessageDelayed). When a task runs, it calls its runnable, or
 * passes itself to onTaskExecuted if it has none, and then removes itself from the queue. The
 * queue therefore holds the tasks that have been submitted but have not finished.
 */
package com.meituan.metrics.util;

import com.meituan.android.common.metricx.helpers.ScheduleRunnableDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DelayedTaskScheduler {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * A non-static inner class, so each task reaches its own scheduler's queue through
         * DelayedTaskScheduler.this when it finishes.
         */
        public final class ScheduledTask implements Runnable {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Stays -1 for runnable tasks, since only the message methods assign it.
             */
            public int what = -1;
            public Object payload;
            public Runnable runnable;
            /**
             * Assigned only by the delayed methods; tasks submitted through execute leave it null.
             */
            public ScheduledFuture<?> future;
            /**
             * Read once at the start of run, so a task flagged before then skips its work but is
             * still removed from the queue.
             */
            public volatile boolean cancelled = false;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, ScheduledTask.changeQuickRedirect, 4461290)) {
                    PatchProxy.accessDispatch(new Object[0], this, ScheduledTask.changeQuickRedirect, 4461290);
                    return;
                }
                try {
                    if (cancelled) {
                        return;
                    }
                    if (runnable != null) {
                        runnable.run();
                    } else {
                        // With no runnable the task itself is the message, so an onTaskExecuted
                        // override receives its what and payload on the executor thread.
                        onTaskExecuted(this);
                    }
                } finally {
                    // Placed in finally so the queue entry goes away even when the work throws or
                    // the task was cancelled.
                    removeTask();
                }
            }

            private void removeTask() {
                if (PatchProxy.isSupport(new Object[0], this, ScheduledTask.changeQuickRedirect, 5684759)) {
                    PatchProxy.accessDispatch(new Object[0], this, ScheduledTask.changeQuickRedirect, 5684759);
                    return;
                }
                getTasks(DelayedTaskScheduler.this).remove(this);
            }
        }

        public ScheduledExecutorService executor;
        public ConcurrentLinkedQueue<ScheduledTask> tasks;

        public DelayedTaskScheduler(ScheduledExecutorService executor) {
            if (PatchProxy.isSupport(new Object[]{executor}, this, changeQuickRedirect, 10118856)) {
                PatchProxy.accessDispatch(new Object[]{executor}, this, changeQuickRedirect, 10118856);
                return;
            }
            tasks = new ConcurrentLinkedQueue<>();
            this.executor = executor;
        }

        public final boolean post(Runnable runnable) {
            if (PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, 14872417)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect, 14872417);
            }
            if (runnable == null) {
                return false;
            }
            ScheduledTask task = new ScheduledTask();
            task.runnable = runnable;
            // Added before submission: if the executor ran the task first, its removal would come
            // before the add and leave a stale entry in the queue.
            tasks.add(task);
            executor.execute(new ScheduleRunnableDelegate(task));
            return true;
        }

        public final void sendMessage(int what, Object payload) {
            if (PatchProxy.isSupport(new Object[]{what, payload}, this, changeQuickRedirect, 11965755)) {
                PatchProxy.accessDispatch(new Object[]{what, payload}, this, changeQuickRedirect, 11965755);
                return;
            }
            ScheduledTask task = new ScheduledTask();
            task.what = what;
            task.payload = payload;
            tasks.add(task);
            executor.execute(new ScheduleRunnableDelegate(task));
        }

        // the message type is always 1002, whatever is passed in
        public final void sendMessageDelayed(int what, Object payload, long delayMillis) {
            if (PatchProxy.isSupport(new Object[]{1002, payload, new Long(delayMillis)}, this, changeQuickRedirect, 3184416)) {
                PatchProxy.accessDispatch(new Object[]{1002, payload, new Long(delayMillis)}, this, changeQuickRedirect, 3184416);
                return;
            }
            ScheduledTask task = new ScheduledTask();
            task.what = 1002;
            task.payload = payload;
            tasks.add(task);
            task.future = executor.schedule(new ScheduleRunnableDelegate(task), delayMillis, TimeUnit.MILLISECONDS);
        }

        public final void postDelayed(Runnable runnable, long timeout) {
            if (PatchProxy.isSupport(new Object[]{runnable, new Long(timeout)}, this, changeQuickRedirect, 4646787)) {
                PatchProxy.accessDispatch(new Object[]{runnable, new Long(timeout)}, this, changeQuickRedirect, 4646787);
                return;
            }
            ScheduledTask task = new ScheduledTask();
            // There is no null check here, unlike post, so a null runnable makes the task reach
            // onTaskExecuted with what still -1.
            task.runnable = runnable;
            tasks.add(task);
            task.future = executor.schedule(new ScheduleRunnableDelegate(task), timeout, TimeUnit.MILLISECONDS);
        }

        /**
         * Empty in this class; it is public and not final, so it is the hook a subclass overrides
         * to handle message tasks.
         */
        public void onTaskExecuted(ScheduledTask task) {

        }

        /**
         * Hands the raw queue to the inner task class so a task can remove itself.
         */
        public static ConcurrentLinkedQueue getTasks(DelayedTaskScheduler scheduler) {
            return scheduler.tasks;
        }
    }
