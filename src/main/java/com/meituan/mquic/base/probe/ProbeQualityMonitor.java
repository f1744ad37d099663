/*
 * Gives probe work one shared, lazily created background thread. The singleton wraps a
 * single-thread scheduled executor that Jarvis builds with low priority, and schedule and execute
 * hand tasks straight to it. Because there is only one thread, tasks run one at a time, so a long
 * task delays every later or scheduled one.
 */
package com.meituan.mquic.base.probe;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.android.jarvis.ExecutorConfig;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ProbeQualityMonitor {
    /**
     * Volatile for the double-checked lock in getInstance; the executor and its thread are created
     * once, with the first instance.
     */
    public static volatile ProbeQualityMonitor instance;
    public ScheduledExecutorService executor;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProbeQualityMonitor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12951145)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12951145);
            return;
        }
        final String NAME = "dianping_nvnetwork_probe_quality_monitor";
        executor = Jarvis.newSingleThreadScheduledExecutor(NAME, ExecutorConfig.PRIORITY_LOW);
    }

    public static ProbeQualityMonitor getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 13221405)) {
            return (ProbeQualityMonitor) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 13221405);
        }
        if (instance == null) {
            synchronized (ProbeQualityMonitor.class) {
                if (instance == null) {
                    instance = new ProbeQualityMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Runs command once after delay in unit, and the returned future can cancel it before it
     * starts.
     */
    public final ScheduledFuture schedule(Runnable command, long delay, TimeUnit unit) {
        if (PatchProxy.isSupport(new Object[]{command, new Long(delay), unit}, this, changeQuickRedirect, 8606043)) {
            return (ScheduledFuture) PatchProxy.accessDispatch(new Object[]{command, new Long(delay), unit}, this, changeQuickRedirect, 8606043);
        }
        return executor.schedule(command, delay, unit);
    }

    /**
     * Queues runnable to run as soon as the single thread is free, after any tasks already due.
     */
    public final void execute(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, 1288685)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect, 1288685);
            return;
        }
        executor.execute(runnable);
    }

}
