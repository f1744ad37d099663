/*
 * Collects per-request timing samples for short connections and periodically turns their weighted
 * averages into NetQuality grades. recordSample drops values outside (0, 120000], adds each
 * accepted sample to an overall store and, for host id 2 or 3, to a per-host store. It then counts
 * the request and asks shouldEvaluate whether elapsed time, a reset or enough new requests call
 * for a fresh grade. evaluate builds a ShortLinkSample from the averages, grades it against two
 * pairs of TTFB thresholds, passes it to the listener, restarts the request count and may start a
 * passive ping.
 */
package com.dianping.nvnetwork.shark.shortlink;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.nvnetwork.shark.netquality.ConfigProvider;
import com.dianping.nvnetwork.shark.netquality.NetQuality;
import com.dianping.nvnetwork.shark.netquality.NetStatusObserver;
import com.dianping.nvnetwork.shark.netquality.Pinger;
import com.dianping.nvnetwork.shark.netquality.Sample;
import com.dianping.nvnetwork.shark.netquality.SharkConfig;
import com.dianping.nvnetwork.shark.netquality.WeightedPercentileStore;
import com.dianping.nvnetwork.shark.monitor.ClockUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import dianping.com.nvlinker.NvLinkerContext;

public class ShortLinkQualityMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every accepted sample and gates evaluation once it holds eight.
     */
    public WeightedPercentileStore samples;
    /**
     * Receives only samples whose host id is 2.
     */
    public WeightedPercentileStore primarySamples;
    /**
     * Receives only samples whose host id is 3.
     */
    public WeightedPercentileStore secondarySamples;
    public NetStatusObserver listener;
    /**
     * Samples accepted since the last evaluation or reset; shouldEvaluate compares it with a
     * minimum.
     */
    public int requestCount;
    public long lastResetTime;
    public long lastEvaluateTime;
    /**
     * Created lazily by getInstance with double-checked locking; the counters and timestamps are
     * plain fields shared by every caller of this instance.
     */
    public static volatile ShortLinkQualityMonitor instance;

    public ShortLinkQualityMonitor() {
        Object[] objectArray = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objectArray, this, redirect, 2316426)) {
            PatchProxy.accessDispatch(objectArray, this, redirect, 2316426);
            return;
        }
        this.samples = new WeightedPercentileStore();
        this.primarySamples = new WeightedPercentileStore();
        this.secondarySamples = new WeightedPercentileStore();
    }

    public static ShortLinkQualityMonitor getInstance() {
        Object[] objectArray = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objectArray, null, redirect, 1061467)) {
            return (ShortLinkQualityMonitor) PatchProxy.accessDispatch(objectArray, null, redirect, 1061467);
        }
        if (instance == null) {
            synchronized (ShortLinkQualityMonitor.class) {
                if (instance == null) {
                    instance = new ShortLinkQualityMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Must be set before the first evaluation, because evaluate calls the listener without a null
     * check.
     */
    public final void setListener(NetStatusObserver observer) {
        this.listener = observer;
    }

    public final void recordSample(String host, double d) {
        Object[] objectArray = new Object[]{host, d};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objectArray, this, redirect, 9840358)) {
            PatchProxy.accessDispatch(objectArray, this, redirect, 9840358);
            return;
        }
        // Non-positive values and values above 120000 are discarded without touching any store or
        // the count; 0.0 and 120000.5 are dropped, while 120000.0 is kept.
        if (d <= 0.0 || d > 120000.0) {
            return;
        }
        Sample sample = new Sample(host, d);
        this.samples.addSample(sample, 32);
        // Samples with other host ids go only to the overall store.
        if (sample.getHostId() == 2) {
            this.primarySamples.addSample(sample, 16);
        } else if (sample.getHostId() == 3) {
            this.secondarySamples.addSample(sample, 16);
        }
        ++this.requestCount;
        this.evaluateIfNeeded();
    }

    public final void reset() {
        Object[] objectArray = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objectArray, this, redirect, 4394915)) {
            PatchProxy.accessDispatch(objectArray, this, redirect, 4394915);
            return;
        }
        this.samples.clear();
        this.primarySamples.clear();
        this.secondarySamples.clear();
        // This makes lastResetTime newer than lastEvaluateTime, which on its own lets
        // shouldEvaluate pass once eight new samples have arrived.
        this.lastResetTime = ClockUtil.now();
        this.requestCount = 0;
    }

    private void evaluateIfNeeded() {
        Object[] objectArray = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objectArray, this, redirect, 11663016)) {
            PatchProxy.accessDispatch(objectArray, this, redirect, 11663016);
            return;
        }
        if (this.shouldEvaluate()) {
            this.evaluate();
        }
    }

    private boolean shouldEvaluate() {
        int n;
        Object[] objectArray = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objectArray, this, redirect, 7770190)) {
            return (Boolean) PatchProxy.accessDispatch(objectArray, this, redirect, 7770190);
        }
        // Fewer than eight stored samples never trigger an evaluation, whatever the time or count.
        if (this.samples.getSize() < 8) {
            return false;
        }
        // A non-positive configured interval falls back to 10000.
        int interval = SharkConfig.getInstance().getRecomputeInterval();
        if (interval <= 0) {
            interval = 10000;
        }
        // A configured minimum request count is honoured only when V2 is enabled.
        if (SharkConfig.getInstance().isEnableV2()) {
            n = SharkConfig.getInstance().getRecomputeTtfbCountMin();
        } else {
            n = 0;
        }
        // Without a configured minimum, half of the stored samples is used
        n = n <= 0 ? this.samples.getSize() >> 1 : n;
        long now = ClockUtil.now();
        long lastEvaluate = this.lastEvaluateTime;
        // Any one of three conditions is enough: for example, with 20 stored samples and no V2
        // minimum, n is 10, so an eleventh request since the last evaluation triggers even if the
        // interval has not passed.
        if (now - lastEvaluate > interval || this.lastResetTime - lastEvaluate > 0L || this.requestCount > n) {
            return true;
        }
        return false;
    }

    private void evaluate() {
        Object[] objectArray = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objectArray, this, redirect, 15322581)) {
            PatchProxy.accessDispatch(objectArray, this, redirect, 15322581);
            return;
        }
        ShortLinkSample sample = new ShortLinkSample(2);
        long timestamp = sample.getTimestamp();
        int interval = sample.getInterval();
        NetQuality status;
        NetQuality statusV2;
        // Without a network, no averages are computed and the two grades are OFFLINE and UNKNOWN,
        // but the listener is still notified.
        if (ClockUtil.isNetworkAvailable()) {
            sample.ttfb = this.samples.weightedAverage(timestamp, interval);
            if (SharkConfig.getInstance().isEnableV2()) {
                // With V2 on and no positive percentile configured, ttfb2 simply copies ttfb.
                if (SharkConfig.getInstance().getPercentile() > 0) {
                    sample.ttfb2 = this.samples.weightedAverage(SharkConfig.getInstance().getPercentile(), interval);
                } else {
                    sample.ttfb2 = sample.ttfb;
                }
            }
            // A per-host average is filled in only once that store holds eight samples; otherwise
            // the field keeps its default of 0.0.
            if (this.primarySamples.getSize() >= 8) {
                sample.type2Ttfb = this.primarySamples.weightedAverage(timestamp, interval);
            }
            if (this.secondarySamples.getSize() >= 8) {
                sample.type3Ttfb = this.secondarySamples.weightedAverage(timestamp, interval);
            }
            status = this.classifyTtfb(sample);
            statusV2 = this.classifyTtfb2(sample);
        } else {
            status = NetQuality.OFFLINE;
            statusV2 = NetQuality.UNKNOWN;
        }
        new StringBuilder("\u89e6\u53d1\u77ed\u8fde\u8d28\u91cf\u8bc4\u4f30, networkId = ").append(sample.getInterval())
                .append(", TTFB = ").append(sample.initTimestamp()).append(", TTFB2 = ").append(sample.ttfb2).append(", status = ").append(status);
        // The listener receives the first grade in counter and the V2 grade in savedCounter.
        sample.counter = status;
        sample.savedCounter = statusV2;
        this.listener.onStatusChanged(sample);
        // Takes the sample's timestamp rather than a fresh clock reading; together with the zeroed
        // count, this restarts the time and count triggers.
        this.lastEvaluateTime = timestamp;
        this.requestCount = 0;
        // A passive ping runs only if it is enabled, a context exists, a pinger is available and
        // the host name is non-empty.
        if (SharkConfig.getInstance().pingPassiveV2Enable) {
            Context context = NvLinkerContext.getContext();
            if (context != null) {
                Pinger pinger = ConfigProvider.getInstance(context).getPinger();
                String host = SharkConfig.getInstance().getDefaultHttpPingHostName();
                if (pinger != null && !TextUtils.isEmpty(host)) {
                    pinger.ping(host, SharkConfig.getInstance().httpPingPassivePingDuration);
                }
            }
        }
    }

    private NetQuality classifyTtfb(ShortLinkSample shortLinkSample) {
        Object[] objectArray = new Object[]{shortLinkSample};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objectArray, this, redirect, 9452662)) {
            return (NetQuality) PatchProxy.accessDispatch(objectArray, this, redirect, 9452662);
        }
        // Values below 1.0, such as 0.0, grade UNKNOWN; the slow threshold is checked before the
        // fast one, so with slow 300 and fast 1000, a TTFB of 500 is MODERATE.
        if (shortLinkSample.ttfb < 1.0) {
            return NetQuality.UNKNOWN;
        }
        if (shortLinkSample.ttfb < SharkConfig.getInstance().getTtfbThresholdTimeSlow()) {
            return NetQuality.GOOD;
        }
        if (shortLinkSample.ttfb < SharkConfig.getInstance().getTtfbThresholdTimeFast()) {
            return NetQuality.MODERATE;
        }
        return NetQuality.BAD;
    }

    private NetQuality classifyTtfb2(ShortLinkSample shortLinkSample) {
        Object[] objectArray = new Object[]{shortLinkSample};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objectArray, this, redirect, 5823550)) {
            return (NetQuality) PatchProxy.accessDispatch(objectArray, this, redirect, 5823550);
        }
        // Same ladder as classifyTtfb, applied to ttfb2 with the V2 thresholds.
        if (shortLinkSample.ttfb2 < 1.0) {
            return NetQuality.UNKNOWN;
        }
        if (shortLinkSample.ttfb2 < SharkConfig.getInstance().getTtfbThresholdTimeV2Slow()) {
            return NetQuality.GOOD;
        }
        if (shortLinkSample.ttfb2 < SharkConfig.getInstance().getTtfbThresholdTimeV2Fast()) {
            return NetQuality.MODERATE;
        }
        return NetQuality.BAD;
    }
}
