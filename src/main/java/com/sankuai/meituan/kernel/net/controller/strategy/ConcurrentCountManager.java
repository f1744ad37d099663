/*
 * Tracks two short-link conditions in the state bit set and recomputes the per-queue concurrency
 * counts from TunnelConfig.ShortLinkConfig whenever one of them is entered or left. Bit 8 marks
 * the weak-network condition and uses concurrentCountAtWeakNet. Bit 32 marks the degraded
 * condition and uses concurrentCountAtConservationScene. When both bits are set, the per-queue
 * minimum of the two maps is used. The non-weak-net map is the default. Each public update method
 * holds the instance lock while it changes state and reports, so that flag changes and the reports
 * that follow them stay in order. The static methods separately classify network quality from
 * connection quality and TCP RTT, and tune Babel log report intervals.
 */
package com.sankuai.meituan.kernel.net.controller.strategy;

import com.dianping.nvnetwork.shark.netquality.NetQuality;
import com.dianping.nvnetwork.shark.netquality.NetQualityState;
import com.meituan.android.common.babel.Babel;
import com.sankuai.meituan.common.net.concurrency.ConcurrencyController;
import com.sankuai.meituan.kernel.net.config.TunnelConfig;
import com.sankuai.meituan.kernel.net.controller.BitFlags;
import com.sankuai.meituan.kernel.net.utils.DpMonitorUtil;

import java.util.HashMap;
import java.util.Map;

public class ConcurrentCountManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    public static volatile ConcurrentCountManager instance;

    //短链各通道并发数控制实例状态
    public int state = 0;


    public static ConcurrentCountManager getInstance() {
        if (instance == null) {
            synchronized (ConcurrentCountManager.class) {
                if (instance == null) {
                    instance = new ConcurrentCountManager();
                }
            }
        }
        return instance;
    }
    /**
     * 进入降级状态，上报降级通道并发数。
     */
    public final void updateConcurrentCounts() {
        // Example: with state 8 (weak net on), this moves state to 40 and reports the merged
        // minimum counts rather than the conservation counts alone.
        synchronized (this) {
            //降级状态上报
            state = BitFlags.addFlag(state, 32);
            //如果弱网通道开启，上报降级通道
            if (BitFlags.hasFlag(state, 8)) {
                reportConcurrentCounts(32, mergeCounts());
            } else {
                //上报二级通道并发数
                reportConcurrentCounts(32, getSecondaryCounts());
            }
        }
    }


    /**
     * 退出降级状态，上报并发数
     */
    public final void clearConcurrentCounts() {
        synchronized (this) {
            //清除降级标记
            state = BitFlags.removeFlag(state, 32);
            // Leaving degradation falls back to the weak-net counts while bit 8 is still set,
            // otherwise to the non-weak-net defaults.
            if (BitFlags.hasFlag(state, 8)) {
                //如果有弱网通道并发数，上报弱网通道并发数
                reportConcurrentCounts(32, getPrimaryCounts());
            } else {
                //恢复成默认配置
                reportCounts(32);
            }
        }
    }


    /**
     * 更新并发数
     *
     * @param flag         对应标志位
     * @param concurrentCount 队列名与并发数对
     */
    private void reportConcurrentCounts(int flag, Map<String, Integer> concurrentCount) {
        // An empty or missing map reports nothing, so a config without counts for this condition
        // leaves earlier counts as they were.
        if (concurrentCount == null || concurrentCount.isEmpty()) {
            return;
        }
        HashMap<String, Integer> queueTypeCountMap = new HashMap<>();
        // Keeps only the queue types whose configured feature flags include the flag being
        // reported. A queue missing from queueTypeFeatureMap gets 0 from getQueueCount and so
        // carries no flag bits.
        for (String queueType : concurrentCount.keySet()) {
            // 对应标志位中有该具体业务
            if (BitFlags.hasFlag(getQueueCount(queueType), flag)) {
                Integer count = concurrentCount.get(queueType);
                if (count != null) {
                    queueTypeCountMap.put(queueType, count);
                }
            }
        }
        DpMonitorUtil.log("short_link:updateConcurrentCount:" + flag + ",queueTypeCountMap:" + queueTypeCountMap);
        ConcurrencyController.getInstance();
    }


    /**
     * Returns the feature-flag bit set configured for a queue type, or 0 when there is no config,
     * the map is empty, or the type is absent.
     */
    private int getQueueCount(String queueType) {
        TunnelConfig.ShortLinkConfig shortLinkConfig = TunnelConfig.getShortLinkConfig();
        if (shortLinkConfig == null) {
            return 0;
        }
        Map<String, Integer> queueTypeFeatureMap = shortLinkConfig.queueTypeFeatureMap;
        if (queueTypeFeatureMap == null || queueTypeFeatureMap.isEmpty()) {
            return 0;
        }
        Integer flag = queueTypeFeatureMap.get(queueType);
        if (flag == null) {
            return 0;
        }
        return flag;
    }
    /**
     * 上报非弱网场景的并发数配置
     */
    public final void updateDefaultCounts() {
        synchronized (this) {
            // Flag 64 selects the queue types that take the non-weak-net defaults. The state bits
            // are left unchanged.
            reportCounts(64);
        }
    }

    /**
     * 开启弱网通道后，上报弱网通道并发数
     */
    public final void updateSecondaryCounts() {
        synchronized (this) {
            //弱网状态上报
            state = BitFlags.addFlag(state, 8);
            // If degradation is already active, the weak-net counts are capped by the conservation
            // counts through mergeCounts.
            if (BitFlags.hasFlag(state, 32)) {
                reportConcurrentCounts(8, mergeCounts());
            } else {
                reportConcurrentCounts(8, getPrimaryCounts());
            }
        }
    }
    private Map<String, Integer> mergeCounts() {
        Map<String, Integer> secondaryCounts = getSecondaryCounts();//降级
        Map<String, Integer> primaryCounts = getPrimaryCounts(); //弱网
        Map<String, Integer> mergedCounts = new HashMap<>();
        // Only keys of the conservation map are kept. A null value counts as Integer.MAX_VALUE, so
        // the other map's value wins. Example: conservation {a:4} and weak net {a:2, b:3} give
        // {a:2}, and b is dropped.
        if (secondaryCounts != null && primaryCounts != null) {
            for (String queueType : secondaryCounts.keySet()) {
                Integer secondaryCount = secondaryCounts.get(queueType);
                Integer primaryCount = primaryCounts.get(queueType);
                int secondary = secondaryCount != null ? secondaryCount : Integer.MAX_VALUE;
                int primary = primaryCount != null ? primaryCount : Integer.MAX_VALUE;
                mergedCounts.put(queueType, Math.min(primary, secondary));
            }
        }
        return mergedCounts;
    }

    /**
     * Reports the non-weak-net defaults under the given flag.
     */
    private void reportCounts(int flag) {
        reportConcurrentCounts(flag, getFallbackCounts());
    }

    /**
     * Each getter returns the configured map or a new empty map, never null, so callers can
     * iterate without checks.
     */
    private Map<String, Integer> getPrimaryCounts() {
        Map<String, Integer> counts = null;
        if (TunnelConfig.getShortLinkConfig() != null) {
            counts = TunnelConfig.getShortLinkConfig().concurrentCountAtWeakNet;
        }
        return counts == null ? new HashMap<String, Integer>() : counts;
    }

    /**
     * 获取非弱网场景并发数配置
     *
     * @return 队列名与并发数对
     */
    private Map<String, Integer> getFallbackCounts() {
        Map<String, Integer> counts = null;
        if (TunnelConfig.getShortLinkConfig() != null) {
            counts = TunnelConfig.getShortLinkConfig().concurrentCountAtNonWeakNet;
        }
        return counts == null ? new HashMap<String, Integer>() : counts;
    }

    private Map<String, Integer> getSecondaryCounts() {
        Map<String, Integer> counts = null;
        if (TunnelConfig.getShortLinkConfig() != null) {
            counts = TunnelConfig.getShortLinkConfig().concurrentCountAtConservationScene;
        }
        return counts == null ? new HashMap<String, Integer>() : counts;
    }


    public final void updateFallbackCounts() {
        synchronized (this) {
            //恢复一级通道并发数
            state = BitFlags.removeFlag(state, 8);
            // With degradation still active, the conservation counts replace the weak-net ones.
            // Defaults are restored only when no other state bit remains, so a state holding some
            // other bit reports nothing here.
            if (BitFlags.hasFlag(state, 32)) {
                reportConcurrentCounts(8, getSecondaryCounts());
                //清楚降级状态，上报默认配置
            } else if (state == 0) {
                reportCounts(8);
            }
        }
    }

    /**
     * Classifies the network from weakNetStatusType: 2 uses RTT only, 1 uses connection quality
     * only, and 3 returns BAD if either is BAD. Any other type, or a disabled or missing
     * short-link config, gives UNKNOWN.
     */
    public static NetQuality getNetworkState() {
        if (!TunnelConfig.isShortLinkEnabled()) {
            return NetQuality.UNKNOWN;
        }
        TunnelConfig.ShortLinkConfig shortLinkConfig = TunnelConfig.getShortLinkConfig();
        if (shortLinkConfig == null) {
            return NetQuality.UNKNOWN;
        }
        int statusType = shortLinkConfig.weakNetStatusType;
        // 仅RTT
        if (statusType == 2) {
            return computeSpeedState();
        }
        // 仅连接质量
        if (statusType == 1) {
            return NetQualityState.getInstance().getShortConnQuality();
        }

        // 两者同时使用，任一为Bad则返回Bad
        if (statusType == 3) {
            // 1.连接质量
            NetQuality shortLinkQuality = NetQualityState.getInstance().getShortConnQuality();
            // 2.计算RTT的质量
            NetQuality speedQuality = computeSpeedState();
            if (shortLinkQuality == NetQuality.BAD || speedQuality == NetQuality.BAD) {
                return NetQuality.BAD;
            }
        }
        // In combined mode 3 the result is only ever BAD or UNKNOWN, never GOOD or MODERATE.
        return NetQuality.UNKNOWN;
    }

    private static NetQuality computeSpeedState() {
        if (!TunnelConfig.isShortLinkEnabled()) {
            return NetQuality.UNKNOWN;
        }
        TunnelConfig.ShortLinkConfig shortLinkConfig = TunnelConfig.getShortLinkConfig();
        if (shortLinkConfig == null) {
            return NetQuality.UNKNOWN;
        }
        // A non-positive RTT means no sample yet and yields UNKNOWN. Example: with goodNetTcpRtt
        // 100 and badNetTcpRtt 300, an RTT of 50 is GOOD, 200 is MODERATE, and 300 or more is BAD.
        long rtt = (long) NetQualityState.getInstance().getTcpRtt();
        // 无有效RTT
        if (rtt <= 0) {
            return NetQuality.UNKNOWN;
        }
        if (rtt < shortLinkConfig.goodNetTcpRtt) {
            return NetQuality.GOOD;
        } else if (rtt < shortLinkConfig.badNetTcpRtt) {
            return NetQuality.MODERATE;
        } else {
            return NetQuality.BAD;
        }
    }

    public static void startControl(int status,boolean sustainSwitch) {
        if(!TunnelConfig.isBabelControlEnabled()){
            return;
        }

        // The intervals come from config for the given status, and each is applied only when
        // positive. sustainSwitch is only written to the log.
        long nrtInterval=TunnelConfig.getBabelNrtIntervalMils(status);
        if(nrtInterval>0){
            Babel.setNrtLogReportIntervalNew(nrtInterval);
        }
        long rtInterval=TunnelConfig.getBabelRtIntervalMils(status);
        if(rtInterval>0){
            Babel.setRtLogReportIntervalNew(rtInterval);
        }
        DpMonitorUtil.logEvent("babel_control:startControl,持续管控："+sustainSwitch+",nrtInterval:" + nrtInterval+",rtInterval:" + rtInterval);
    }
    /**
     * Restores both Babel report intervals together, but only while Babel control is enabled, the
     * same check startControl uses.
     */
    public static void stopControl() {
        if(!TunnelConfig.isBabelControlEnabled()){
            return;
        }
        Babel.resetNrtLogReportIntervalNew();
        Babel.resetRtLogReportIntervalNew();
        DpMonitorUtil.log("babel_control:stopControl");
    }
}
