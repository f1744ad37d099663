/*
 * Task queue that moves its work onto a scheduled executor. A delayed enqueue becomes a timer on
 * the scheduler, whose DelayedTask later calls the base enqueue. Each run is posted as an
 * ExecuteTask that calls the base run on the scheduler, so the queue's inherited logic runs there
 * instead of on the caller's thread.
 */
package com.meituan.android.mrn.utils.queue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ScheduledTaskRunner extends TaskQueue {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ScheduledExecutorService scheduler;
    public boolean started;

    public ScheduledTaskRunner(final String s) {
        Object[] array = {s};
        if (PatchProxy.isSupport(array, (Object) this, ScheduledTaskRunner.changeQuickRedirect, 15171262)) {
            PatchProxy.accessDispatch(array, (Object) this, ScheduledTaskRunner.changeQuickRedirect, 15171262);
            return;
        }
        // Each runner gets its own scheduler built from s; it is not shared with other runners.
        this.scheduler = Jarvis.newScheduledThreadPool(s, 1);
        this.started = true;
    }

    void executeTask(final Task task) {
        Object[] array = {task};
        if (PatchProxy.isSupport(array, (Object) this, ScheduledTaskRunner.changeQuickRedirect, 6653750)) {
            PatchProxy.accessDispatch(array, (Object) this, ScheduledTaskRunner.changeQuickRedirect, 6653750);
            return;
        }
        super.enqueue(task);
    }

    @Override
    public final void setEnqueueTime(final Task task, final long n) {
        Object[] array = {task, n};
        if (PatchProxy.isSupport(array, (Object) this, ScheduledTaskRunner.changeQuickRedirect, 6772236)) {
            PatchProxy.accessDispatch(array, (Object) this, ScheduledTaskRunner.changeQuickRedirect, 6772236);
            return;
        }
        // The delay n is taken as milliseconds; for example, n = 500 re-enters through executeTask
        // and the base enqueue about half a second later.
        scheduler.schedule(new DelayedTask(this, task), n, TimeUnit.MILLISECONDS);
    }

    void dispatch(final Task task) {
        Object[] array = {task};
        if (PatchProxy.isSupport(array, (Object) this, ScheduledTaskRunner.changeQuickRedirect, 7917937)) {
            PatchProxy.accessDispatch(array, (Object) this, ScheduledTaskRunner.changeQuickRedirect, 7917937);
            return;
        }
        // Calls the base run directly; calling the overridden run here would post another
        // ExecuteTask and repost endlessly.
        super.run(task);
    }

    @Override
    public final void run(final Task task) {
        Object[] array = {task};
        if (PatchProxy.isSupport(array, (Object) this, ScheduledTaskRunner.changeQuickRedirect, 16554968)) {
            PatchProxy.accessDispatch(array, (Object) this, ScheduledTaskRunner.changeQuickRedirect, 16554968);
            return;
        }
        scheduler.execute(new ExecuteTask(this, task));
    }
}
