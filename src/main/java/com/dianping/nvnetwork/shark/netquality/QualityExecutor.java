/*
 * Lazily created, process-wide holder of one scheduled executor for network quality work. The
 * executor comes from Jarvis.newSingleThreadScheduledExecutor with a named thread and low
 * priority, and schedule and execute hand work straight to it.
 */
package com.dianping.nvnetwork.shark.netquality;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.android.jarvis.ExecutorConfig;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class QualityExecutor {
    /**
     * Volatile, so the unlocked read in getInstance sees a fully constructed instance from any
     * thread.
     */
    public static volatile QualityExecutor instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public ScheduledExecutorService executor;

    public QualityExecutor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1273253)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1273253);
        } else {
            this.executor = Jarvis.newSingleThreadScheduledExecutor("dianping_nvnetwork_shark_net_quality_monitor",
                    ExecutorConfig.PRIORITY_LOW);
        }
    }

    /**
     * Double-checked locking. The unlocked check skips the lock once the instance exists, and the
     * locked re-check stops two threads that both passed the first check from building two
     * executors.
     */
    public static QualityExecutor getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14722468)) {
            return (QualityExecutor) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14722468);
        } else {
            if (instance == null) {
                synchronized (QualityExecutor.class) {
                    if (instance == null) {
                        instance = new QualityExecutor();
                    }
                }
            }

            return instance;
        }
    }

    /**
     * Runs runnable once after duration in timeUnit; the returned future can cancel it before it
     * starts.
     */
    public final ScheduledFuture schedule(Runnable runnable, long duration, TimeUnit timeUnit) {
        if (PatchProxy.isSupport(new Object[]{runnable, duration, timeUnit}, this,
                changeQuickRedirect, 1770126)) {
            return (ScheduledFuture) PatchProxy.accessDispatch(new Object[]{runnable, duration, timeUnit}, this,
                    changeQuickRedirect, 1770126);
        } else {
            return this.executor.schedule(runnable, duration, timeUnit);
        }
    }

    /**
     * Hands runnable to the executor with no delay.
     */
    public final void execute(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, 13895445)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect, 13895445);
        } else {
            this.executor.execute(runnable);
        }
    }
}
