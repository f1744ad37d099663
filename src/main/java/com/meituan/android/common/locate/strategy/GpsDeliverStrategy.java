/*
 * Tracks the GPS interval and accuracy requested by each loader and keeps one effective pair in
 * time and accuracy. updateInterval and removeInterval change the per-loader map and pick a winner
 * through getBestInterval. When the winning pair changes, they restart the system locator through
 * restartGps. getInterval and getDistance read the effective pair, and fall back to minTime and
 * minDistance, which loadConfig reads from ReporterPrefs. The mutating methods are synchronized on
 * the lazily created shared instance.
 */
package com.meituan.android.common.locate.strategy;

import com.meituan.android.common.locate.locator.SystemLocator;
import com.meituan.android.common.locate.reporter.ReporterPrefs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GpsDeliverStrategy {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile makes a fully built instance visible to threads that take the unsynchronized first
     * check in getInstance.
     */
    public static volatile GpsDeliverStrategy instance;
    /**
     * -1 here and in time means no effective value; getDistance and getInterval then use
     * minDistance and minTime.
     */
    public float accuracy;
    public long time;
    public Map<androidx.loader.content.Loader, DeliverEntry> intervals;
    public float minDistance;
    public long minTime;
    public boolean restarting;

    /**
     * Inner, non-static class, so each entry keeps a reference to its outer strategy; each entry
     * holds one loader's requested interval and accuracy.
     */
    class DeliverEntry {
        public static ChangeQuickRedirect changeQuickRedirect;
        public float accuracy;
        public long interval;

        private DeliverEntry() {
            final Object[] args = {GpsDeliverStrategy.this};
            final ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 8905970)) {
                PatchProxy.accessDispatch(args, this, redirect, 8905970);
            }
        }
    }

    public GpsDeliverStrategy() {
        final Object[] args = new Object[0];
        final ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3213948)) {
            PatchProxy.accessDispatch(args, this, redirect, 3213948);
            return;
        }
        this.accuracy = -1.0f;
        this.time = -1L;
        this.intervals = new ConcurrentHashMap();
        this.minTime = 1000L;
        this.minDistance = 0.0f;
    }

    public static GpsDeliverStrategy getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9005364)) {
            return (GpsDeliverStrategy) PatchProxy.accessDispatch(args, null, redirect, 9005364);
        }
        if (instance == null) {
            synchronized (GpsDeliverStrategy.class) {
                if (instance == null) {
                    instance = new GpsDeliverStrategy();
                }
            }
        }
        return instance;
    }

    private void restartGps() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16082722)) {
            PatchProxy.accessDispatch(args, this, redirect, 16082722);
            return;
        }
        SystemLocator locator = SystemLocator.getInstance();
        // When GPS is not running, the new time and accuracy are stored without a restart.
        if (locator != null && locator.isGpsRunning()) {
            // The flag spans the stop and start calls, so a clearIntervals call made during that
            // window leaves the map untouched.
            this.restarting = true;
            locator.stop();
            locator.start();
            this.restarting = false;
        }
    }

    // Picks the entry with the smallest interval; on equal intervals the smaller distance wins.
    private DeliverEntry getBestInterval() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15550194)) {
            return (DeliverEntry) PatchProxy.accessDispatch(args, this, redirect, 15550194);
        }
        DeliverEntry deliverEntry = null;
        long minInterval = Long.MAX_VALUE;
        for (Map.Entry<androidx.loader.content.Loader, DeliverEntry> entry : this.intervals.entrySet()) {
            DeliverEntry value = entry.getValue();
            long entryInterval = value.interval;
            // A strictly smaller interval always replaces the current best, whatever its accuracy.
            if (minInterval > entryInterval) {
                minInterval = value.interval;
                deliverEntry = value;
            } else if (minInterval == entryInterval && deliverEntry != null && deliverEntry.accuracy > value.accuracy) {
                deliverEntry = value;
            }
        }
        // Null when the map is empty, which callers treat as a signal to reset the effective pair.
        return deliverEntry;
    }

    public synchronized void removeInterval(androidx.loader.content.Loader key) {
        Object[] args = {key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11438480)) {
            PatchProxy.accessDispatch(args, this, redirect, 11438480);
            return;
        }
        DeliverEntry remove = this.intervals.remove(key);
        // A loader that was not registered causes no recomputation and no restart.
        if (remove != null) {
            DeliverEntry bestInterval = getBestInterval();
            // With no entries left, both fields go back to -1 so the getters fall back to the
            // configured minimums.
            if (bestInterval == null) {
                this.time = -1L;
                this.accuracy = -1.0f;
                return;
            }
            long currentTime = this.time;
            // The restart happens only when the winning pair differs from the effective one;
            // removing a loader that did not win leaves GPS running as is.
            if (currentTime != bestInterval.interval || this.accuracy != bestInterval.accuracy) {
                this.time = bestInterval.interval;
                this.accuracy = bestInterval.accuracy;
                restartGps();
            }
        }
    }

    public synchronized void updateInterval(androidx.loader.content.Loader key, long interval, float accuracy) {
        Object[] args = {key, new Long(interval), new Float(accuracy)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 228099)) {
            PatchProxy.accessDispatch(args, this, redirect, 228099);
            return;
        }
        if (key == null) {
            return;
        }
        // An update is ignored only when both values are negative; (-1, 2000) is stored as given.
        if (accuracy < 0.0f && interval < 0) {
            return;
        }
        DeliverEntry deliverEntry = this.intervals.get(key);
        if (deliverEntry == null) {
            deliverEntry = new DeliverEntry();
            this.intervals.put(key, deliverEntry);
            deliverEntry.accuracy = accuracy;
            deliverEntry.interval = interval;
        } else {
            float currentAccuracy = deliverEntry.accuracy;
            if (currentAccuracy != accuracy) {
                deliverEntry.accuracy = accuracy;
            }
            if (deliverEntry.interval != interval) {
                deliverEntry.interval = interval;
            }
        }
        // If the new values already equal the effective pair, nothing is recomputed: with an
        // effective pair of (2000, 10), an update of (2000, 10) returns here.
        if (accuracy == this.accuracy && interval == this.time) {
            return;
        }
        DeliverEntry bestInterval = getBestInterval();
        if (bestInterval == null) {
            this.time = -1L;
            this.accuracy = -1.0f;
            return;
        }
        long currentTime = this.time;
        if (currentTime != bestInterval.interval || this.accuracy != bestInterval.accuracy) {
            this.time = bestInterval.interval;
            this.accuracy = bestInterval.accuracy;
            restartGps();
        }
    }

    public long getInterval() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6582681)) {
            return ((Long) PatchProxy.accessDispatch(args, this, redirect, 6582681)).longValue();
        }
        long interval = this.time;
        // A time of -1 becomes minTime; the result is then clamped to at least 1000, so time 500
        // gives 1000 and time 3000 gives 3000.
        if (interval <= 0) {
            interval = this.minTime;
        }
        return Math.max(interval, 1000);
    }

    public float getDistance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4269628)) {
            return ((Float) PatchProxy.accessDispatch(args, this, redirect, 4269628)).floatValue();
        }
        float distance = this.accuracy;
        // Zero counts as a real value here; only a negative accuracy, such as the -1 reset, falls
        // back to minDistance.
        if (distance >= 0.0f) {
            return distance;
        }
        return this.minDistance;
    }

    public void loadConfig() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13989815)) {
            PatchProxy.accessDispatch(args, this, redirect, 13989815);
            return;
        }
        // The defaults equal the constructor's values, so if the preferences lack these keys the
        // fallbacks are unchanged.
        this.minTime = ReporterPrefs.getPreferences().getLong("gpsMinTime", 1000);
        this.minDistance = ReporterPrefs.getPreferences().getFloat("gpsMinDistance", 0.0f);
    }

    public synchronized void clearIntervals() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16089025)) {
            PatchProxy.accessDispatch(args, this, redirect, 16089025);
        } else if (this.intervals.size() > 0 && !this.restarting) {
            this.intervals.clear();
        }
    }
}
