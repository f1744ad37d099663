/*
 * Keeps a shared registry of delivery intervals, one per loader, and reports the smallest of them.
 * Callers register a loader with addInterval and drop it with removeInterval.
 * getMinDeliverInterval scans the map, and returns 30000 when nothing is registered. Each method
 * except the holder's accessor first asks PatchProxy whether a redirect takes the call; if it
 * does, the dispatched result is used and the body is skipped. The single instance is created by
 * the nested SingletonHolder class.
 */
package com.meituan.android.common.locate.strategy;

import com.meituan.android.common.locate.platform.logs.PlatformLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DeliverIntervalStrategy {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * ConcurrentHashMap rejects null keys and values, so a null loader makes put and remove throw
     * a NullPointerException, which the methods below catch and log.
     */
    public Map<androidx.loader.content.Loader, Long> intervals;

    private DeliverIntervalStrategy() {
        final Object[] args = new Object[0];
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7928796)) {
            PatchProxy.accessDispatch(args, this, redirect, 7928796);
        } else {
            intervals = new ConcurrentHashMap();
        }
    }

    public static DeliverIntervalStrategy getInstance() {
        final Object[] args = new Object[0];
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 568563)) {
            return (DeliverIntervalStrategy) PatchProxy.accessDispatch(args, null, redirect, 568563);
        }
        // The instance is built during class initialization of SingletonHolder on first use, which
        // the JVM runs once without any explicit lock here.
        return SingletonHolder.getInstance();
    }

    public void removeInterval(androidx.loader.content.Loader key) {
        final Object[] args = {key};
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6955367)) {
            PatchProxy.accessDispatch(args, this, redirect, 6955367);
            return;
        }
        try {
            // Removing a loader that was never added leaves the map unchanged.
            this.intervals.remove(key);
        } catch (Exception e) {
            PlatformLogger.log("DeliverIntervalInfoStrategy ::removeDeliverInterval:: Exception: " + e.toString(), 3);
        }
    }

    public void addInterval(androidx.loader.content.Loader key, long interval) {
        final Object[] args = {key, new Long(interval)};
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2877560)) {
            PatchProxy.accessDispatch(args, this, redirect, 2877560);
            return;
        }
        try {
            // A second add for the same loader overwrites its earlier interval rather than keeping
            // both.
            this.intervals.put(key, Long.valueOf(interval));
        } catch (Exception e) {
            PlatformLogger.log("DeliverIntervalInfoStrategy ::addDeliverIntervalInfo:: Exception: " + e.toString(), 3);
        }
    }

    public long getMinDeliverInterval() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8680330)) {
            return ((Long) PatchProxy.accessDispatch(args, this, redirect, 8680330)).longValue();
        }
        long result;
        // Default interval when nothing is registered
        if (this.intervals.isEmpty()) {
            return 30000;
        }
        // Starting at Long.MAX_VALUE lets any registered value lower it: entries 5000 and 2000
        // give 5000, then 2000.
        long minInterval = Long.MAX_VALUE;
        try {
            for (Map.Entry<androidx.loader.content.Loader, Long> entry : this.intervals.entrySet()) {
                minInterval = Math.min(minInterval, entry.getValue().longValue());
            }
            result = minInterval;
        } catch (Exception e) {
            result = minInterval;
            PlatformLogger.log("DeliverIntervalInfoStrategy ::getMinDeliverInterval:: Exception: " + e.toString(), 3);
        }
        PlatformLogger.log("DeliverIntervalInfoStrategy ::getMinDeliverInterval:: " + result, 1);
        return result;
    }

    public static class SingletonHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The private constructor is reachable from here because the holder is nested inside the
         * class.
         */
        public static final DeliverIntervalStrategy instance = new DeliverIntervalStrategy();

        public static DeliverIntervalStrategy getInstance() {
            return instance;
        }
    }
}
