/*
 * Watches the process's virtual memory size on a single-thread scheduled executor. When that size
 * passes a configured share of the 32-bit address space, it shrinks a native region by a fixed
 * step through shrinkRegionSpace. Settings (auto, period_of_check, shrink_step, lower_limit,
 * period_of_shrink, debuggable) are read from the callback's toJson on each call. onForeground
 * resets the counter and schedules the check, and onBackground cancels it; after a successful
 * shrink the check runs at half the period for five runs. Watching ends through shutdown when a
 * resize fails, when another step would pass lower_limit, or when the region is already under it.
 */
package com.meituan.miscmonitor.monitor;

import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.memory.VmSizeReader;
import com.meituan.metrics.JsonProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class Patrons implements AppBus.OnBackgroundListener, AppBus.OnForegroundListener {
    public static volatile Patrons instance;
    /**
     * Zero means normal checking; a value of 1 or more counts the runs since the last successful
     * shrink (strict mode).
     */
    public static final AtomicInteger checkCount = new AtomicInteger(0);
    /**
     * The single periodic check; it is replaced under the Patrons.class lock in scheduleCheck and
     * cancelled in onBackground.
     */
    public static ScheduledFuture<?> watchFuture;
    /**
     * Region size in the same mb units as lower_limit and shrink_step; it must be set before the
     * first check, because at 0 the first run finds 0 - 125 below 384 and stops.
     */
    public static long currentSpace;
    /**
     * Cleared by shutdown, so later scheduleCheck calls, including the one from onForeground,
     * schedule nothing.
     */
    public boolean autoEnabled;
    public JsonProvider callback;
    public Runnable checkTask;
    public ScheduledExecutorService executor;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Patrons getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15659966)) {
            return (Patrons) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15659966);
        }
        if (instance == null) {
            synchronized (Patrons.class) {
                if (instance == null) {
                    instance = new Patrons();
                }
            }
        }
        return instance;
    }

    public static void stopWatching(Patrons obj) {
        obj.shutdown();
    }

    public static void startWatching(Patrons obj, int check) {
        obj.scheduleCheck(check);
    }

    public static AtomicInteger getCheckCount() {
        return checkCount;
    }

    public final JsonProvider getCallback() {
        return this.callback;
    }

    public static long getCurrentSpace() {
        return currentSpace;
    }

    public static long setCurrentSpace(long value) {
        currentSpace = value;
        return value;
    }

    /**
     * Returns bytes; callers divide by 1048576 to compare the result with lower_limit in mb.
     */
    public static native long getCurrentRegionSpaceSize();

    private static native boolean nativeInit(boolean hook);

    /**
     * A false result makes the check task stop watching.
     */
    public static native boolean shrinkRegionSpace(int newSize);

    public Patrons() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8877728)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8877728);
            return;
        }
        this.autoEnabled = true;
        this.executor = Jarvis.newSingleThreadScheduledExecutor("metricx-patrons");
        this.checkTask = new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                JsonProvider callback = Patrons.getInstance().getCallback();
                if (callback == null) {
                    XLog.e("Metrics.Patron", "callback is null, return!");
                    return;
                }
                JSONObject config = callback.toJson();
                if (config == null) {
                    XLog.e("Metrics.Patron", "callback config is null, return!");
                    return;
                }
                // In strict mode each run adds one. Starting from 1 after a shrink, the fifth run
                // reaches 6, resets the counter to 0 and restores the full period_of_check
                // schedule, and the rest of this run still executes.
                if (Patrons.getCheckCount().get() != 0) {
                    if (Patrons.getCheckCount().addAndGet(1) > 5) {
                        Patrons.getCheckCount().set(0);
                        XLog.i("Metrics.Patron", "exit strict mode after check 5 times");
                        Patrons.startWatching(Patrons.getInstance(), config.optInt("period_of_check", 30));
                    }
                }
                // Scaled by 1024 to bytes. For example, 3,300,000 gives 3,379,200,000 bytes and a
                // ratio near 0.787, which is above the default 0.76, so a shrink follows.
                long vmSize = VmSizeReader.getVmSize() * 1024;
                // share of the 4 GB 32-bit address space in use
                float ratio = ((float) vmSize) / 4.2949673E9f;
                int shrinkStep = config.optInt("shrink_step", 125);
                int lowerLimit = config.optInt("lower_limit", 384);
                // Stops before a step would take the region under lower_limit: with 500 and a step
                // of 125, 375 < 384, so watching ends.
                if (Patrons.getCurrentSpace() - shrinkStep < lowerLimit) {
                    XLog.i("Metrics.Patron", "vss has no space to resize, stop watching. current space = " + Patrons.getCurrentSpace());
                    Patrons.stopWatching(Patrons.getInstance());
                    return;
                }
                boolean belowLimit = true;
                if (ratio > config.optDouble("period_of_shrink", 0.76d)) {
                    XLog.d("Metrics.Patron", "vss has over the period, current vss = " + (vmSize / 1048576) + " mb, period = " + ratio);
                    // currentSpace is lowered before the native call, so it stays lowered even
                    // when the resize fails.
                    Patrons.setCurrentSpace(Patrons.getCurrentSpace() - shrinkStep);
                    if (!Patrons.shrinkRegionSpace((int) Patrons.getCurrentSpace())) {
                        XLog.i("Metrics.Patron", "vss resize failed, stop watching.");
                        Patrons.stopWatching(Patrons.getInstance());
                        return;
                    }
                    long vmSize2 = VmSizeReader.getVmSize() * 1024;
                    if (config.optBoolean("debuggable", true)) {
                        XLog.d("Metrics.Patron", "resize success, step = " + shrinkStep + "mb, current vss = " + (vmSize2 / 1048576) + "mb");
                    }
                    XLog.i("Metrics.Patron", "enter strict mode after resize");
                    // Enters strict mode and checks at half the period (15 s with the default 30)
                    // until the counter check above restores the full period.
                    Patrons.getCheckCount().set(1);
                    int checkPeriod = config.optInt("period_of_check", 30);
                    Patrons.startWatching(Patrons.getInstance(), checkPeriod / 2);
                    return;
                }
                // Reached only while usage is under the threshold; a region already smaller than
                // lower_limit ends watching, otherwise the run only logs.
                if (Patrons.getCurrentRegionSpaceSize() / 1048576 >= lowerLimit) {
                    belowLimit = false;
                }
                if (belowLimit) {
                    XLog.i("Metrics.Patron", "current region space size < " + lowerLimit + ", now stop");
                    Patrons.stopWatching(Patrons.getInstance());
                } else if (config.optBoolean("debuggable", true)) {
                    XLog.d("Metrics.Patron", "[" + Patrons.getCheckCount().get() + "] every thing is OK, vss = " + (vmSize / 1048576) + " mb, current period = " + ratio + ", heap = " + (Patrons.getCurrentRegionSpaceSize() / 1048576) + " mb");
                }
            }
        };
    }

    private void scheduleCheck(int timerPeriod) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(timerPeriod)}, this, changeQuickRedirect, 4613849)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(timerPeriod)}, this, changeQuickRedirect, 4613849);
            return;
        }
        JSONObject json = this.callback.toJson();
        // Both the instance flag and the config's auto flag must be true; otherwise any existing
        // schedule is left as it is.
        if (this.autoEnabled && json.optBoolean("auto", false)) {
            synchronized (Patrons.class) {
                // Cancelling the old future first keeps at most one periodic check; the lock makes
                // cancel and replace a single step.
                ScheduledFuture scheduledFuture = watchFuture;
                if (scheduledFuture != null) {
                    scheduledFuture.cancel(true);
                    watchFuture = null;
                }
                ScheduledExecutorService scheduledExecutorService = this.executor;
                Runnable runnable = this.checkTask;
                long period = timerPeriod;
                // The first run comes one period after scheduling, then one runs every period
                // seconds.
                watchFuture = scheduledExecutorService.scheduleAtFixedRate(runnable, period, period, TimeUnit.SECONDS);
            }
        }
    }

    private void shutdown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6068816)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6068816);
            return;
        }
        // Cancels the current future first, then blocks rescheduling and stops the executor from
        // taking new tasks.
        onBackground();
        this.autoEnabled = false;
        this.executor.shutdown();
    }

    @Override // com.meituan.android.common.metricx.helpers.AppBus.OnBackgroundListener
    public void onBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10897341)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10897341);
        } else if (this.callback.toJson().optBoolean("auto", false)) {
            ScheduledFuture scheduledFuture = watchFuture;
            if (scheduledFuture != null) {
                scheduledFuture.cancel(true);
                watchFuture = null;
            }
        }
    }

    @Override // com.meituan.android.common.metricx.helpers.AppBus.OnForegroundListener
    public void onForeground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5823889)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5823889);
            return;
        }
        // Leaves strict mode, so the check is scheduled at the full period.
        checkCount.set(0);
        scheduleCheck(this.callback.toJson().optInt("period_of_check", 30));
    }
}
