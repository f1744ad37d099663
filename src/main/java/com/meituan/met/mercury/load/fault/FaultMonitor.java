/*
 * Tracks recent call outcomes for one bizId and monitorKey pair in a time-bounded window, and
 * switches a degraded flag on and off. record hands each outcome to a single-thread worker. There,
 * doRecord appends the outcome, drops entries older than the configured window, lets evaluate
 * decide whether to enter or leave the fault state, then may report a sampled metric. The deque
 * and both counters are changed only on that worker, so they stay consistent with each other,
 * while isDegraded reads the atomic flag from any thread. A fault starts only when the network is
 * reported unavailable and the request-count, fail-rate and trailing-failure checks all pass; the
 * first success while degraded ends it.
 */
package com.meituan.met.mercury.load.fault;

import android.os.SystemClock;

import com.meituan.android.degrade.interfaces.netstatus.NetStatusManager;
import com.meituan.met.mercury.load.config.LoadLogger;
import com.meituan.met.mercury.load.core.LoadConfig2;
import com.meituan.met.mercury.load.monitor.MetricsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 故障检测类
 */
public final class FaultMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One thread runs every doRecord, so window updates and state changes from different calls
     * never interleave.
     */
    public static final ExecutorService WORKER = Jarvis.newSingleThreadExecutor("fault-monitor-worker");

    public String bizId;   // 业务ID
    public String monitorKey;  // 监控Key
    /**
     * Set to 0 at the start of each evaluation. It holds the fault length only when evaluate
     * reports a recovery, and doRecord sends it as the metric value.
     */
    public volatile long faultDuration;  // 故障持续时间（毫秒）
    public Listener listener;
    public AtomicBoolean degraded;
    /**
     * Oldest record at the head and newest at the tail; totalCount and failCount track its size
     * and its number of failed entries.
     */
    public Deque<CallRecord> recentCalls;
    public AtomicInteger failCount;
    public AtomicInteger totalCount;
    public Random random;
    /**
     * Elapsed-realtime at which the current fault began, or 0 while not degraded.
     */
    public AtomicLong faultStartTime;

    public interface Listener {}

    static final class CallbackHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Listener notifications are posted to this pool, not run on the worker thread.
         */
        public static final ExecutorService CALLBACK_EXECUTOR = Jarvis.newCachedThreadPool("fault-monitor-cb");
    }

    // 是否已降级
    public final boolean isDegraded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4156950)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4156950);
        }
        return this.degraded.get();
    }

    public FaultMonitor(String bizId, String monitorKey) {
        if (PatchProxy.isSupport(new Object[]{bizId, monitorKey}, this, changeQuickRedirect, 3897134)) {
            PatchProxy.accessDispatch(new Object[]{bizId, monitorKey}, this, changeQuickRedirect, 3897134);
            return;
        }
        this.degraded = new AtomicBoolean(false);
        this.recentCalls = new ConcurrentLinkedDeque<>();
        this.failCount = new AtomicInteger(0);
        this.totalCount = new AtomicInteger(0);
        this.random = new Random();
        this.faultStartTime = new AtomicLong(0L);
        this.bizId = bizId;
        this.monitorKey = monitorKey;
    }

    // 在工作线程中记录一次请求结果
    public final void record(final boolean success, final int statusCode) {
        // When PatchProxy reports a replacement for this method, the call is dispatched to it and
        // the body below is skipped; every method here opens with the same guard.
        if (PatchProxy.isSupport(new Object[]{success ? (byte) 1 : (byte) 0, statusCode}, this, changeQuickRedirect,
                14020698)) {
            PatchProxy.accessDispatch(new Object[]{success ? (byte) 1 : (byte) 0, statusCode}, this,
                    changeQuickRedirect, 14020698);
            return;
        }
        // record returns at once; outcomes are applied later on WORKER in the order they were
        // submitted.
        WORKER.execute(new Runnable() {
            @Override
            public final void run() {
                doRecord(success, statusCode);
            }
        });
    }

    /**
     * Clears the window and counters and leaves the fault state. It sends no notification itself;
     * each caller decides whether to notify.
     */
    private void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9946836)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9946836);
            return;
        }
        this.degraded.set(false);
        this.recentCalls.clear();
        this.failCount.set(0);
        this.totalCount.set(0);
        this.faultStartTime.set(0L);
    }

    /**
     * Removes records older than windowSeconds from the head and adjusts both counters for each
     * one removed. Records are appended in time order on one thread, so the loop can stop at the
     * first record still inside the window. Example: with windowSeconds=10, a record 10001 ms old
     * is removed and one exactly 10000 ms old is kept.
     */
    private void evictExpired(FaultMonitorConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, 9245342)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, 9245342);
            return;
        }
        long threshold = SystemClock.elapsedRealtime();
        int windowSeconds = config.windowSeconds;
        while (!this.recentCalls.isEmpty()) {
            CallRecord record = this.recentCalls.peekFirst();
            if (record == null || threshold - record.timestamp <= windowSeconds * 1000L) {
                break;
            }
            this.recentCalls.removeFirst();
            this.totalCount.decrementAndGet();
            if (!record.success) {
                this.failCount.decrementAndGet();
            }
        }
    }

    /**
     * Returns 1 when a fault starts, 2 when one ends and 0 otherwise; doRecord reports this as
     * stateTrans. Example: minRequestCount=5, failRateThreshold=0.5, consecutiveFailThreshold=3,
     * and six in-window calls with four failures, the last three of them failed, while the network
     * is unavailable. Then 4/6≈0.67 ≥ 0.5, so the monitor degrades and returns 1.
     */
    private int evaluate(FaultMonitorConfig config, boolean success) {
        if (PatchProxy.isSupport(new Object[]{config, success ? (byte) 1 : (byte) 0}, this, changeQuickRedirect,
                14171172)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{config, success ? (byte) 1 : (byte) 0}, this,
                    changeQuickRedirect, 14171172);
        }
        boolean isNetDown = !NetStatusManager.getInstance().isNetworkAvailable();
        boolean requestQualified = this.totalCount.get() >= config.minRequestCount;
        // Each failure is counted in both counters, so failCount>0 implies totalCount>0 and the
        // division never divides by zero.
        boolean failRateQualified = this.failCount.get() > 0 && ((double) this.failCount.get() / this.totalCount.get()) >= config.failRateThreshold;
        boolean consecutiveFailQualified = hasConsecutiveFailures(config.consecutiveFailThreshold);

        this.faultDuration = 0L;
        // While degraded, a failure returns 0 and leaves the state as it is; the trigger checks
        // are not applied again.
        if (this.degraded.get()) {
            // 故障恢复
            if (success) {
                // Computed before reset, because reset sets faultStartTime back to 0.
                this.faultDuration = SystemClock.elapsedRealtime() - this.faultStartTime.get();
                LoadLogger.log(String.format(Locale.getDefault(), "故障恢复,bizId=%s,monitorKry=%s,duration=%d",
                        this.bizId, this.monitorKey, this.faultDuration));
                reset();
                notifyListener(false);
                return 2;
            }
        } else if (isNetDown && requestQualified && failRateQualified && consecutiveFailQualified) {
            // 故障触发
            this.degraded.set(true);
            // faultStartTime is 0 after reset, so this stores the start of the new fault.
            if (this.faultStartTime.get() == 0L) {
                this.faultStartTime.set(SystemClock.elapsedRealtime());
            }
            LoadLogger.log(String.format(Locale.getDefault(), "触发故障,bizId=%s,monitorKry=%s,总请求数=%d,失败数=%d",
                    this.bizId, this.monitorKey, this.totalCount.get(), this.failCount.get()));
            notifyListener(true);
            return 1;
        }
        return 0;
    }

    /**
     * Walks back from the newest record and returns true only if the newest
     * consecutiveFailThreshold records all failed. Example with threshold 3: a window of F,S,F,F,F
     * gives true, and F,F,S,F,F gives false. A threshold of 0 or less passes without checking any
     * record.
     */
    private boolean hasConsecutiveFailures(int consecutiveFailThreshold) {
        if (PatchProxy.isSupport(new Object[]{consecutiveFailThreshold}, this, changeQuickRedirect, 8359258)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{consecutiveFailThreshold}, this, changeQuickRedirect, 8359258);
        }
        // Fewer records than the threshold cannot form the run.
        if (this.totalCount.get() < consecutiveFailThreshold) {
            return false;
        }
        Iterator<CallRecord> iterator = this.recentCalls.descendingIterator();
        int count = 0;
        while (count < consecutiveFailThreshold && iterator.hasNext()) {
            count++;
            CallRecord record = iterator.next();
            if (record == null || record.success) {
                return false;
            }
        }
        return true;
    }

    private void notifyListener(final boolean degraded) {
        if (PatchProxy.isSupport(new Object[]{degraded ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 10563873)) {
            PatchProxy.accessDispatch(new Object[]{degraded ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 10563873);
            return;
        }
        // With no listener set, nothing is posted.
        if (this.listener == null) {
            return;
        }
        getCallbackExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                if (degraded) {
                    Listener current = FaultMonitor.this.listener;
                } else {
                    Listener current = FaultMonitor.this.listener;
                }
            }
        });
    }

    private static ExecutorService getCallbackExecutor() {
        return CallbackHolder.CALLBACK_EXECUTOR;
    }

    /**
     * Runs only on WORKER. It reads the current config, applies the outcome to the window,
     * evaluates the state, then may report a sampled metric.
     */
    private void doRecord(boolean success, int statusCode) {
        Object[] args = new Object[2];
        Byte successFlag = success ? (byte) 1 : (byte) 0;
        int sampled = 0;
        args[0] = successFlag;
        args[1] = Integer.valueOf(statusCode);
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11383711)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11383711);
            return;
        }
        FaultMonitorConfig config = LoadConfig2.current;
        // A missing or disabled config resets the monitor on every call and sends a recovery
        // notice only if it was degraded, so no fault outlasts disabling.
        if (config == null || !config.enable) {
            LoadLogger.log(String.format("停用故障检测，触发恢复,bizId=%s,monitorKey=%s", this.bizId, this.monitorKey));
            boolean wasDegraded = this.degraded.get();
            reset();
            if (wasDegraded) {
                notifyListener(false);
            }
            return;
        }
        // 5xx 状态码视为失败
        boolean succeeded = success && (statusCode < 500 || statusCode >= 600);
        this.recentCalls.addLast(new CallRecord(succeeded));
        this.totalCount.incrementAndGet();
        if (!succeeded) {
            this.failCount.incrementAndGet();
        }
        // Eviction runs after the append, so evaluate sees only in-window calls, this one
        // included.
        evictExpired(config);
        int evaluate = evaluate(config, succeeded);
        // nextDouble lies in [0,1), so reportSample 1 always reports, 0 never does, and 0.1
        // reports about one call in ten.
        if (this.random.nextDouble() < config.reportSample) {
            sampled = 1;
        }
        if (sampled != 0) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("bizId", this.bizId);
            hashMap.put("monitorKey", this.monitorKey);
            hashMap.put("isDegraded", this.degraded);
            hashMap.put("stateTrans", evaluate);
            hashMap.put("$sr", config.reportSample);
            // The value is faultDuration, which is non-zero only on a recovery transition.
            MetricsReporter.getInstance().report("net.fault.monitor", this.faultDuration, hashMap);
        }
    }
}
