/*
 * Tracks in-flight requests as keyed, timestamped entries and estimates downstream throughput from
 * the app's received-byte counter. addSample registers a request and touchSample refreshes its
 * timestamp. Once the list holds at least maxSamples entries, maybeStartMeasure records the start
 * time and the received bytes. finishSample computes kbps from the bytes and time since then,
 * reports a positive result to NetworkQualityEvaluator, and removes the request, dropping the
 * measurement when too few remain. Stale entries are pruned, and any pruning, overflow or reset
 * discards the running measurement; each method other than getCurrentTime first lets PatchProxy
 * run a registered patch in place of its body.
 */
package com.dianping.nvnetwork.shark.netquality;

import android.net.TrafficStats;
import android.os.Process;

import com.dianping.nvnetwork.shark.longlink.NetworkQualityEvaluator;
import com.dianping.nvnetwork.shark.monitor.ClockUtil;
import com.dianping.nvnetwork.shark.monitor.TrafficCounter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Estimates the downstream throughput from the bytes received by this app
 * while enough requests are in flight at the same time.
 */
public final class NetQualityMonitor {
    /**
     * Age past which prune drops an entry, in the same clock units as getCurrentTime, which the
     * kbps formula treats as milliseconds.
     */
    private static final long JUDGE_TIME_OUT = 3000L;
    /**
     * Minimum gap between full scans of the list in prune; between scans only the entry matching
     * the key being handled is checked.
     */
    private static final long TIME_DIFF = 1500L;
    /**
     * PatchProxy.isSupport consults this field to decide whether a patch replaces a method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Number of in-flight entries needed before a measurement starts or an estimate is produced;
     * configMaxSamples and adjustMaxSamples keep it between 1 and 5.
     */
    public int maxSamples;
    /**
     * In-flight requests in insertion order, matched by key string only, so addSample never stores
     * the same key twice.
     */
    public List<TimedKey> samples;
    /**
     * Clock reading when the current measurement began; 0 means no measurement is running.
     */
    public long startTime;
    /**
     * Received-byte count read together with startTime; estimateKbps subtracts it from a later
     * reading.
     */
    public long startBytes;
    /**
     * Time of the last reset(); addSample refuses requests that started earlier.
     */
    public long resetTime;
    /**
     * Time of the last full stale-entry scan in prune.
     */
    public long lastPruneTime;

    /**
     * Clock used for every timestamp here, including TimedKey's, routed through readClock so a
     * patch can replace it.
     */
    public static long getCurrentTime() {
        return readClock();
    }



    /**
     * Starts with an empty list and the configured window size; startTime stays 0, so no
     * measurement runs yet.
     */
    public NetQualityMonitor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5695459)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5695459);
        } else {
            this.samples = new LinkedList<TimedKey>();
            this.maxSamples = this.configMaxSamples();
        }
    }

    private static long readClock() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10169920)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10169920);
        } else {
            return ClockUtil.currentTime();
        }
    }

    /**
     * Records a request start. A request begun before the last reset() is not added and only stops
     * any running measurement. Otherwise a stale stored copy may be pruned, the key is appended
     * unless already present, and a measurement starts or the window widens.
     */
    public final void addSample(String sample, long reqStartTime) {
        if (PatchProxy.isSupport(new Object[]{sample, reqStartTime}, this, changeQuickRedirect, 16519602)) {
            PatchProxy.accessDispatch(new Object[]{sample, reqStartTime}, this, changeQuickRedirect, 16519602);
        } else if (reqStartTime < this.resetTime) {
            this.resetCounters();
        } else {
            TimedKey timedKey = new TimedKey(sample);
            this.prune(timedKey);
            if (!this.samples.contains(timedKey)) {
                this.samples.add(timedKey);
                timedKey.timestamp = getCurrentTime();
                // More than 128 entries makes this drop the whole list and the measurement.
                this.trimIfOversized();
            }

            // Runs for duplicates too: it starts measuring once the list reaches maxSamples, or
            // widens maxSamples if a measurement is already running.
            this.maybeStartMeasure();
        }
    }

    /**
     * Marks activity on a known request. The stored entry is removed and a fresh key with the
     * current time is appended at the tail, which keeps prune from timing it out. Unknown keys are
     * ignored.
     */
    public final void touchSample(String sample) {
        if (PatchProxy.isSupport(new Object[]{sample}, this, changeQuickRedirect, 6314370)) {
            PatchProxy.accessDispatch(new Object[]{sample}, this, changeQuickRedirect, 6314370);
        } else {
            TimedKey timedKey = new TimedKey(sample);
            // Pruning first means an entry already older than JUDGE_TIME_OUT is dropped here
            // rather than revived.
            this.prune(timedKey);
            if (this.samples.remove(timedKey)) {
                this.samples.add(timedKey);
                timedKey.timestamp = getCurrentTime();
            }

        }
    }

    /**
     * Ends a request. The estimate is taken before the request is removed, so estimateKbps still
     * counts it among the concurrent entries.
     */
    public final void finishSample(String sample) {
        if (PatchProxy.isSupport(new Object[]{sample}, this, changeQuickRedirect, 9146136)) {
            PatchProxy.accessDispatch(new Object[]{sample}, this, changeQuickRedirect, 9146136);
        } else {
            TimedKey timedKey = new TimedKey(sample);
            this.prune(timedKey);
            double downstreamKbm = this.estimateKbps();
            // A positive estimate is reported, and a new window starts at once from the current
            // bytes and time, provided enough entries remain.
            if (downstreamKbm > 0.0D) {
                NetworkQualityEvaluator.getInstance().recordThroughput(downstreamKbm);
                StringBuilder sb = new StringBuilder();
                sb.append("downstreamKbps = ").append(downstreamKbm).append(" Kbps");
                this.resetCounters();
                this.maybeStartMeasure();
            }

            // If removing this request leaves fewer than maxSamples entries, the measurement
            // stops; with enough left it simply continues. If the key was not tracked, a
            // measurement may start instead.
            if (this.samples.remove(timedKey)) {
                if (this.samples.size() < this.maxSamples) {
                    this.resetCounters();
                    return;
                }
            } else {
                this.maybeStartMeasure();
            }

        }
    }

    /**
     * Forgets all entries and the running measurement, and records the time so that addSample
     * rejects requests started earlier.
     */
    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16280639)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16280639);
        } else {
            this.samples.clear();
            this.resetCounters();
            this.resetTime = getCurrentTime();
        }
    }

    /**
     * Drops stale entries. The stored entry matching timedKey goes whenever it is older than
     * JUDGE_TIME_OUT, and at most once per TIME_DIFF every stale entry goes. Any removal resets
     * the counters, because the set of requests in the window has changed.
     */
    private void prune(TimedKey timedKey) {
        if (PatchProxy.isSupport(new Object[]{timedKey}, this, changeQuickRedirect, 1777207)) {
            PatchProxy.accessDispatch(new Object[]{timedKey}, this, changeQuickRedirect, 1777207);
        } else {
            long currentTime = getCurrentTime();
            int needReset = 0;
            // Checks the timestamp of the stored entry that matches the key passed in.
            int index = this.samples.indexOf(timedKey);
            if (index >= 0 && currentTime - this.samples.get(index).timestamp > JUDGE_TIME_OUT) {
                this.samples.remove(index);
                needReset = needReset + 1;
            }

            // Example: with lastPruneTime 1000 and now 2600, the gap of 1600 exceeds 1500, so all
            // entries older than 3000 are collected and removed.
            if (currentTime - this.lastPruneTime > TIME_DIFF && !this.samples.isEmpty()) {
                this.lastPruneTime = getCurrentTime();
                // Entries are collected first and removed afterwards, so the list is not modified
                // while the iterator walks it.
                ArrayList<TimedKey> timeOutSamples = new ArrayList(2);
                Iterator iterator = this.samples.iterator();

                while(iterator.hasNext()) {
                    TimedKey key = (TimedKey)iterator.next();
                    if (key != null && currentTime - key.timestamp > JUDGE_TIME_OUT) {
                        timeOutSamples.add(key);
                        ++needReset;
                    }
                }

                this.samples.removeAll(timeOutSamples);
            }

            if (needReset > 0) {
                this.resetCounters();
            }
        }
    }

    /**
     * Returns 0 unless a measurement is running, at least maxSamples entries are tracked, time has
     * passed and at least minBytesThreshold bytes arrived. Otherwise it returns the rate rounded
     * up to a whole number. The variable sampleTimeS ends up holding this result, not a duration.
     */
    private double estimateKbps() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5408482)) {
            return (Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5408482);
        } else {
            long sampleTimeS;
            if (this.startTime <= 0L) {
                sampleTimeS = 0L;
            } else if (this.samples.size() < this.maxSamples) {
                sampleTimeS = 0L;
            } else {
                // Elapsed time since maybeStartMeasure; a clock that has not advanced, or has gone
                // backwards, yields 0.
                sampleTimeS = getCurrentTime() - this.startTime;
                if (sampleTimeS <= 0L) {
                    sampleTimeS = 0L;
                } else {
                    long bytesReceived = this.readUidRxBytes() - this.startBytes;
                    StringBuilder sb = new StringBuilder();
                    sb.append("bytesReceived = ").append(bytesReceived);
                    if (bytesReceived < (long) this.minBytesThreshold()) {
                        sampleTimeS = 0L;
                    } else {
                        // bits per millisecond equal Kbps
                        double val = bytesReceived * 8L * 1.0D / sampleTimeS;
                        // Example: 30000 bytes over 200 time units gives 30000*8/200 = 1200 Kbps.
                        // A rate below 1.5 clears all entries and the measurement, so that
                        // near-idle window is not reused.
                        if (val < 1.5D) {
                            this.samples.clear();
                            this.resetCounters();
                            sampleTimeS = 0L;
                        } else {
                            // Rounded up, so 1200.4 becomes 1201.
                            sampleTimeS = (long) Math.ceil(val);
                        }
                    }
                }
            }

            return (double) sampleTimeS;
        }
    }

    /**
     * Once more than 128 entries are held, drops all of them together with the running measurement
     * instead of evicting single entries.
     */
    private void trimIfOversized() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11106845)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11106845);
        } else {
            if (this.samples.size() > 128) {
                this.samples.clear();
                this.resetCounters();
            }

        }
    }

    /**
     * Stops any running measurement, since startTime 0 is the idle marker that maybeStartMeasure
     * and estimateKbps check, and then re-derives maxSamples.
     */
    private void resetCounters() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14379116)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14379116);
        } else {
            this.startTime = 0L;
            this.startBytes = 0L;
            this.refreshMaxSamples();
        }
    }

    /**
     * While measuring, this only lets maxSamples grow with the list. When idle, it starts a
     * measurement once the list holds maxSamples entries, by reading the clock and the
     * received-byte counter.
     */
    private void maybeStartMeasure() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2635375)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2635375);
        } else if (this.startTime > 0L) {
            this.adjustMaxSamples();
        } else if (this.samples.size() >= this.maxSamples) {
            this.startTime = getCurrentTime();
            this.startBytes = this.readUidRxBytes();
        }

    }

    /**
     * Raises maxSamples to the current entry count, capped at 5, and never lowers it. Example:
     * maxSamples 3 with 4 entries becomes 4, and with 7 entries becomes 5.
     */
    private void adjustMaxSamples() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8242712)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8242712);
        } else {
            this.maxSamples = Math.max(this.maxSamples, this.samples.size());
            this.maxSamples = Math.min(this.maxSamples, 5);
        }
    }

    /**
     * Sets maxSamples back to the configured value only when fewer entries are held than that
     * value; otherwise a window widened by adjustMaxSamples is kept. Example: with config 2,
     * maxSamples 4 and 3 entries, it stays 4.
     */
    private void refreshMaxSamples() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 430365)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 430365);
        } else {
            int configMaxSamples = this.configMaxSamples();
            if (this.samples.size() < configMaxSamples) {
                this.maxSamples = configMaxSamples;
            }

        }
    }

    /**
     * Configured window size clamped to 1..5; for example, 0 becomes 1 and 8 becomes 5.
     */
    private int configMaxSamples() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2292847)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2292847);
        } else {
            int n = SharkConfig.getInstance().getMinCalTpWinReqSize();
            n = Math.max(n, 1);
            return Math.min(n, 5);
        }
    }

    /**
     * Minimum number of bytes that must arrive in a window before estimateKbps reports a rate.
     */
    private int minBytesThreshold() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10711607)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10711607);
        } else {
            return SharkConfig.getInstance().getMinCalTpWinRevSize();
        }
    }

    /**
     * Received bytes for this app's uid from TrafficStats. When that value is 0 or less, as with
     * TrafficStats.UNSUPPORTED (-1), or the call throws, TrafficCounter's count is used instead.
     */
    private long readUidRxBytes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2440468)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2440468);
        } else {
            try {
                int uid = Process.myUid();
                long rxBytes = TrafficStats.getUidRxBytes(uid);
                return rxBytes <= 0L ? TrafficCounter.getRxBytes() : rxBytes;
            } catch (Throwable e) {
                return TrafficCounter.getRxBytes();
            }
        }
    }

    /**
     * List entry whose equality and hash depend only on key, so a new TimedKey finds the stored
     * entry with the same string whatever its timestamp. The timestamp is set from the clock at
     * construction.
     */
    static final class TimedKey {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String key;
        public long timestamp;

        public TimedKey(String key) {
            if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 14066508)) {
                PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 14066508);
            } else {
                this.key = key;
                this.timestamp = NetQualityMonitor.getCurrentTime();
            }
        }

        public final int hashCode() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 251677)) {
                return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 251677);
            } else {
                return this.key.hashCode();
            }
        }

        public final boolean equals(Object o) {
            if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 5022320)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 5022320);
            } else if (o == this) {
                return true;
            } else {
                return o instanceof TimedKey ? this.key.equals(((TimedKey)o).key): false;
            }
        }
    }
}
