/*
 * Collects TCP RTT, HTTP RTT and throughput samples into weighted percentile stores and turns them
 * into a NetQuality verdict. Each record method drops out-of-range values, adds a sample, bumps a
 * counter and calls maybeEvaluate. shouldEvaluate gates on sample count, elapsed time and resets.
 * evaluate fills an EvaluationSnapshot, classifies it under two threshold sets and passes it to
 * the listener. Stores, counters and timestamps are shared by every caller of the getInstance
 * singleton. setListener must run before the first evaluation, because evaluate calls the listener
 * without a null check.
 */
package com.dianping.nvnetwork.shark.longlink;

import android.content.Context;

import com.dianping.nvnetwork.shark.netquality.ConfigProvider;
import com.dianping.nvnetwork.shark.netquality.NetQuality;
import com.dianping.nvnetwork.shark.netquality.NetStatusObserver;
import com.dianping.nvnetwork.shark.netquality.Sample;
import com.dianping.nvnetwork.shark.netquality.SharkConfig;
import com.dianping.nvnetwork.shark.netquality.WeightedPercentileStore;
import com.dianping.nvnetwork.shark.monitor.ClockUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import dianping.com.nvlinker.NvLinkerContext;

public class NetworkQualityEvaluator {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * evaluator.
     */
    public static volatile NetworkQualityEvaluator instance;

    public NetStatusObserver listener;

    public WeightedPercentileStore httpQueue;
    public WeightedPercentileStore tcpQueue;
    public WeightedPercentileStore tcpTypeOneQueue;
    public WeightedPercentileStore tcpTypeFourQueue;
    public WeightedPercentileStore throughputQueue;

    /**
     * Counts TCP samples since the last evaluation or reset; shouldEvaluate compares it against
     * the count threshold.
     */
    public int tcpCount;
    public int throughputCount;
    /**
     * Set by reset; while it is newer than lastEvaluateTime, shouldEvaluate returns true as soon
     * as 4 TCP samples are stored.
     */
    public long lastResetTime;
    public long lastEvaluateTime;
    public int httpCount;

    public NetworkQualityEvaluator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 679039)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 679039);
            return;
        }
        this.httpQueue = new WeightedPercentileStore();
        this.tcpQueue = new WeightedPercentileStore();
        this.tcpTypeOneQueue = new WeightedPercentileStore();
        this.tcpTypeFourQueue = new WeightedPercentileStore();
        this.throughputQueue = new WeightedPercentileStore();
    }

    public static NetworkQualityEvaluator getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8706382)) {
            return (NetworkQualityEvaluator) PatchProxy.accessDispatch(new Object[0],
                    null, changeQuickRedirect, 8706382);
        }
        if (instance == null) {
            synchronized (NetworkQualityEvaluator.class) {
                if (instance == null) {
                    instance = new NetworkQualityEvaluator();
                }
            }
        }
        return instance;
    }

    /**
     * evaluate calls this listener unconditionally, so it has to be set before any record call can
     * trigger an evaluation.
     */
    public final void setListener(NetStatusObserver listener) {
        this.listener = listener;
    }

    public final void recordTcpRtt(String address, double rtt) {
        if (PatchProxy.isSupport(new Object[]{address, rtt}, this, changeQuickRedirect, 1444079)) {
            PatchProxy.accessDispatch(new Object[]{address, rtt}, this, changeQuickRedirect, 1444079);
            return;
        }
        // Non-positive values and values above 180000 are discarded without touching counters or
        // triggering evaluation.
        if (rtt <= 0 || rtt > 180000) {
            return;
        }
        Sample sample = new Sample(address, rtt);
        // Every accepted TCP sample enters the overall store; a host id of 1 or 4 also feeds the
        // matching per-type store, and other ids go only to the overall one.
        tcpQueue.addSample(sample, 16);
        if (sample.getHostId() == 1) {
            tcpTypeOneQueue.addSample(sample, 16);
        } else if (sample.getHostId() == 4) {
            tcpTypeFourQueue.addSample(sample, 16);
        }
        // Only the TCP counter feeds the count trigger, so HTTP and throughput samples can start
        // an evaluation only through the time or reset conditions.
        tcpCount++;
        maybeEvaluate();
    }

    public final void recordHttpRtt(double rtt) {
        if (PatchProxy.isSupport(new Object[]{rtt}, this, changeQuickRedirect, 8593730)) {
            PatchProxy.accessDispatch(new Object[]{rtt}, this, changeQuickRedirect, 8593730);
            return;
        }
        if (rtt <= 0 || rtt > 180000) {
            return;
        }
        Sample sample = new Sample(rtt);
        httpQueue.addSample(sample, 16);
        httpCount++;
        maybeEvaluate();
    }

    public final void recordThroughput(double throughput) {
        if (PatchProxy.isSupport(new Object[]{throughput}, this, changeQuickRedirect, 1795825)) {
            PatchProxy.accessDispatch(new Object[]{throughput}, this, changeQuickRedirect, 1795825);
            return;
        }
        // Throughput has only a lower bound; any positive value is stored.
        if (throughput <= 0) {
            return;
        }
        Sample sample = new Sample(throughput);
        throughputQueue.addSample(sample, 16);
        throughputCount++;
        maybeEvaluate();
    }

    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1802221)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1802221);
            return;
        }
        tcpQueue.clear();
        tcpTypeOneQueue.clear();
        tcpTypeFourQueue.clear();
        httpQueue.clear();
        throughputQueue.clear();
        // Recording the reset time makes lastResetTime exceed lastEvaluateTime, forcing an
        // evaluation once the cleared TCP store again holds 4 samples.
        lastResetTime = ClockUtil.currentTime();
        tcpCount = httpCount = throughputCount = 0;
    }

    private void maybeEvaluate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8129771)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8129771);
            return;
        }
        if (shouldEvaluate()) {
            evaluate();
        }
    }

    private boolean shouldEvaluate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13868263)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13868263);
        }
        // Fewer than 4 stored TCP samples blocks evaluation whatever the time or counters say.
        if (tcpQueue.getSize() < 4) {
            return false;
        }
        int recomputeInterval = SharkConfig.getInstance().getRecomputeInterval();
        if (recomputeInterval <= 0) {
            recomputeInterval = 10000; // 触发时间阈值，默认10秒评估一次
        }
        // The count threshold comes from config only when V2 is enabled and the value is positive.
        // Otherwise it is half the TCP store size: 10 stored samples give 5, so the sixth new TCP
        // sample since the last evaluation triggers one.
        int recomputeCountMin = 0;
        if (SharkConfig.getInstance().isEnableV2()) {
            recomputeCountMin = SharkConfig.getInstance().getRecomputeCountMin();
        }
        if (recomputeCountMin <= 0) {
            recomputeCountMin = tcpQueue.getSize() >> 1;
        }
        // Any one condition suffices: more than the interval since the last evaluation, a reset
        // after it, or tcpCount above the threshold.
        return ClockUtil.currentTime() - lastEvaluateTime > recomputeInterval
                || lastResetTime - lastEvaluateTime > 0 || tcpCount > recomputeCountMin;
    }

    private void evaluate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1074592)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1074592);
            return;
        }
        EvaluationSnapshot snapshot = new EvaluationSnapshot(2);
        // currentTime weights the averages and later becomes lastEvaluateTime, so the time trigger
        // counts from this snapshot.
        long currentTime = snapshot.getTimestamp();
        int interval = snapshot.getInterval();
        NetQuality status = NetQuality.UNKNOWN;
        NetQuality statusV2 = NetQuality.UNKNOWN;

        // When offline no averages are computed, so every metric stays 0, status is OFFLINE and
        // statusV2 stays UNKNOWN.
        if (ClockUtil.isConnected()) {
            snapshot.tcpRtt = tcpQueue.weightedAverage(currentTime, interval);
            if (SharkConfig.getInstance().isEnableV2()) {
                // A positive configured percentile is passed to weightedAverage in place of the
                // time; otherwise tcpRtt2 copies tcpRtt.
                if (SharkConfig.getInstance().getPercentile() > 0) {
                    snapshot.tcpRtt2 = tcpQueue.weightedAverage(SharkConfig.getInstance().getPercentile(), interval);
                } else {
                    snapshot.tcpRtt2 = snapshot.tcpRtt;
                }
            }
            // Per-type averages need at least 4 samples of that type and otherwise stay 0.
            if (tcpTypeOneQueue.getSize() >= 4) {
                snapshot.tcpTypeOneRtt = tcpTypeOneQueue.weightedAverage(currentTime, interval);
            }
            if (tcpTypeFourQueue.getSize() >= 4) {
                snapshot.tcpTypeFourRtt = tcpTypeFourQueue.weightedAverage(currentTime, interval);
            }
            snapshot.httpRtt = httpQueue.weightedAverage(currentTime, interval);
            snapshot.throughput = throughputQueue.weightedAverage(currentTime, interval);
            status = classifyTcpRtt(snapshot);
            statusV2 = classifyTcpRtt2(snapshot);
        } else {
            status = NetQuality.OFFLINE;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("触发长连质量评估, networkId = ").append(snapshot.getInterval()).append(", TcpRTT = ").append(snapshot.initTimestamp())
                .append(", TcpRTT2 = ").append(snapshot.tcpRtt2).append(", HttpRTT = ").append(snapshot.getHttpRtt()).append(", ThroughPut = ").append(snapshot.getThroughput())
                .append(", status = ").append(status).append(", statusV2 = ").append(statusV2);

        // The listener reads the V1 verdict from counter and the V2 verdict from savedCounter.
        snapshot.counter = status; // quality
        snapshot.savedCounter = statusV2;
        // 通知监听器
        listener.onStatusChanged(snapshot);
        // 更新最后评估时间
        this.lastEvaluateTime = currentTime;
        // Counters restart but the stores keep their samples, so the next averages still include
        // older data while the count trigger counts only new TCP samples.
        tcpCount = httpCount = throughputCount = 0;

        // With passive ping V2 on, every evaluation pushes the configured ping duration to the
        // channel controller. This step is skipped when no context or controller is available.
        if (SharkConfig.getInstance().pingPassiveV2Enable) {
            Context context = NvLinkerContext.getContext();
            if (context != null) {
                ChannelController controller = ConfigProvider.getInstance(context).getChannelController();
                if (controller != null) {
                    controller.setPingDuration(SharkConfig.getInstance().tcpPingPassivePingDuration);
                }
            }
        }
    }

    /**
     * A value below 1, including one left at 0, gives UNKNOWN; below the slow threshold gives
     * GOOD; below the fast threshold gives MODERATE; anything else is BAD. With thresholds of 300
     * and 800, a value of 450 maps to MODERATE. If the slow threshold is not below the fast one,
     * MODERATE never occurs.
     */
    private NetQuality classifyTcpRtt(EvaluationSnapshot snapshot) {
        if (PatchProxy.isSupport(new Object[]{snapshot}, this, changeQuickRedirect, 12505118)) {
            return (NetQuality) PatchProxy.accessDispatch(new Object[]{snapshot}, this, changeQuickRedirect, 12505118);
        }
        if (snapshot.tcpRtt < 1) {
            return NetQuality.UNKNOWN;
        }
        if (snapshot.tcpRtt < SharkConfig.getInstance().getThresholdTimeSlow()) {
            return NetQuality.GOOD;
        }
        if (snapshot.tcpRtt < SharkConfig.getInstance().getThresholdTimeFast()) {
            return NetQuality.MODERATE;
        }
        return NetQuality.BAD;
    }

    /**
     * Same ladder applied to tcpRtt2 with the V2 thresholds, so with V2 disabled tcpRtt2 is 0 and
     * the result is UNKNOWN.
     */
    private NetQuality classifyTcpRtt2(EvaluationSnapshot snapshot) {
        if (PatchProxy.isSupport(new Object[]{snapshot}, this, changeQuickRedirect, 631055)) {
            return (NetQuality) PatchProxy.accessDispatch(new Object[]{snapshot}, this, changeQuickRedirect, 631055);
        }
        if (snapshot.tcpRtt2 < 1) {
            return NetQuality.UNKNOWN;
        }
        if (snapshot.tcpRtt2 < SharkConfig.getInstance().getThresholdTimeV2Slow()) {
            return NetQuality.GOOD;
        }
        if (snapshot.tcpRtt2 < SharkConfig.getInstance().getThresholdTimeV2Fast()) {
            return NetQuality.MODERATE;
        }
        return NetQuality.BAD;
    }
}
