/*
 * Merges the latest long-link EvaluationSnapshot and short-link ShortLinkSample into one
 * OutputNetStatusData that the rest of the package reads. onNetStatusChanged drives the flow. It
 * either swaps in a new output object or stores a link sample with its timestamp. applyStatus then
 * copies that link's metrics and tags into the output and picks the overall quality. Finally
 * reportQuality sends a snapshot of the output to NetLogManager. The link samples, their times and
 * the output object are shared state guarded by the static lock. The merge prefers fresh samples
 * and, when both links are fresh, the worse one.
 */
package com.dianping.nvnetwork.shark.netquality;

import com.dianping.nvnetwork.shark.longlink.EvaluationSnapshot;
import com.dianping.nvnetwork.shark.monitor.ClockUtil;
import com.dianping.nvnetwork.shark.monitor.NetMonitor;
import com.dianping.nvnetwork.shark.shortlink.ShortLinkSample;
import com.dianping.nvnetwork.shark.store.SampleStore;
import com.meituan.metrics.traffic.report.NetLogManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class NetStatusManager {
    /**
     * Static, so it guards every instance's state; clearStatus re-enters it while
     * onNetStatusChanged already holds it, which Java monitors allow.
     */
    public static final Object lock = new Object();
    public static volatile NetStatusManager instance;
    /**
     * Ranks qualities from best to worst so applyStatus can pick the worse link by comparing
     * numbers; every counter reaching that comparison must be one of these five keys, since the
     * Integer is unboxed.
     */
    public static final Map<NetQuality, Integer> qualityRank = new HashMap<>();

    public volatile EvaluationSnapshot tcpStatus;
    public volatile ShortLinkSample httpStatus;
    public volatile OutputNetStatusData outputData;
    public volatile long tcpStatusTime;
    public volatile long httpStatusTime;

    static {
        qualityRank.put(NetQuality.UNKNOWN, 0);
        qualityRank.put(NetQuality.GOOD, 1);
        qualityRank.put(NetQuality.MODERATE, 2);
        qualityRank.put(NetQuality.BAD, 3);
        qualityRank.put(NetQuality.OFFLINE, 4);
    }

    public NetStatusManager() {
        // Starts with an UNKNOWN output so getNetQuality and reportQuality have an object before
        // any sample arrives.
        outputData = new OutputNetStatusData(0, NetQuality.UNKNOWN);
    }

    public static NetStatusManager getInstance() {
        if (instance == null) {
            synchronized (NetStatusManager.class) {
                if (instance == null) {
                    instance = new NetStatusManager();
                }
            }
        }
        return instance;
    }

    /**
     * 更新最新判定评估
     */
    public final OutputNetStatusData onNetStatusChanged(final QualitySample data) {
        // An OutputNetStatusData replaces the output object under the lock, so the link samples
        // merged below are written into the new object.
        synchronized (lock) {
            if (data instanceof OutputNetStatusData) {
                outputData = (OutputNetStatusData) data;
                if (SharkConfig.getInstance().isEnableV2()) {
                    outputData.savedCounter = data.savedCounter;
                    outputData.savedValue = data.savedValue;
                }
                // A new output whose value is 8 also drops both link samples and their times, so
                // later merges start with no link data.
                if (outputData.getValue() == 8) {
                    clearStatus();
                    NetMonitor.log("网络类型发生变更，清空长连和短连网络质量");
                }
            }
        }
        // The report at the end of this block runs on every call, including one that only replaced
        // the output object.
        synchronized (lock) {
            if (data instanceof EvaluationSnapshot) {
                // A missing previous sample counts as UNKNOWN; the comparison only decides whether
                // the change is logged.
                NetQuality existingCounter = tcpStatus != null ? tcpStatus.getCounter() : NetQuality.UNKNOWN;
                if (data.getCounter() != existingCounter) {
                    NetMonitor.log("长连网络质量变更, " + existingCounter + " ==> " + data.getCounter() + ", source = " + data.getValue());
                }
                tcpStatus = (EvaluationSnapshot) data;
                tcpStatusTime = data.getTimestamp();
                applyStatus(1);
            }
            if (data instanceof ShortLinkSample) {
                NetQuality existingCounter = httpStatus != null ? httpStatus.getCounter() : NetQuality.UNKNOWN;
                if (data.getCounter() != existingCounter) {
                    NetMonitor.log("短连网络质量变更, " + existingCounter + " ==> " + data.getCounter() + ", source = " + data.getValue());
                }
                httpStatus = (ShortLinkSample) data;
                httpStatusTime = data.getTimestamp();
                applyStatus(2);
            }
            reportQuality();
        }
        // Read after the lock is released, so it returns whichever output object is current at
        // that moment.
        return outputData;
    }

    /**
     * 将长连(1)/短连(2)的评估结果合并到输出数据
     */
    private void applyStatus(int updateType) {
        if (outputData == null) {
            return;
        }
        // Copies long-link metrics and tags into the output and sets the output time to this
        // sample's time, so the output time follows whichever link updated last. The counter must
        // be non-null, and extra, a ConcurrentHashMap, rejects null values.
        if (updateType == 1 && tcpStatus != null) {
            if (SharkConfig.getInstance().isEnableV2()) {
                outputData.savedCounter = tcpStatus.getSavedCounter();
                outputData.savedValue = tcpStatus.getSavedValue();
                outputData.tcpRttV2 = tcpStatus.tcpRtt2;
                if (tcpStatus.getSavedCounter() != null) {
                    outputData.extra.put("shark_status_v2", tcpStatus.getSavedCounter().getValue());
                }
                outputData.extra.put("shark_source_v2", tcpStatus.getSavedValue());
            }
            outputData.timestamp = tcpStatus.getTimestamp();
            outputData.tcpRtt = tcpStatus.initTimestamp();
            outputData.apiTcpRtt = tcpStatus.tcpTypeOneRtt;
            outputData.confTcpRtt = tcpStatus.tcpTypeFourRtt;
            outputData.httpRtt = tcpStatus.getHttpRtt();
            outputData.throughPut = tcpStatus.getThroughput();
            outputData.extra.put("shark_status", tcpStatus.getCounter().getValue());
            outputData.extra.put("shark_source", tcpStatus.getValue());
            outputData.extra.put("shark_api_tcprtt", tcpStatus.tcpTypeOneRtt);
            outputData.extra.put("shark_conf_tcprtt", tcpStatus.tcpTypeFourRtt);
        }
        if (updateType == 2 && httpStatus != null) {
            if (SharkConfig.getInstance().isEnableV2()) {
                outputData.savedCounter = httpStatus.getSavedCounter();
                outputData.savedValue = httpStatus.getSavedValue();
                outputData.ttfbV2 = httpStatus.ttfb2;
                if (httpStatus.getSavedCounter() != null) {
                    outputData.extra.put("http_status_v2", httpStatus.getSavedCounter().getValue());
                }
                outputData.extra.put("http_source_v2", httpStatus.getSavedValue());
            }
            outputData.timestamp = httpStatus.getTimestamp();
            outputData.ttfb = httpStatus.initTimestamp();
            outputData.apiImgTtfb = httpStatus.type2Ttfb;
            outputData.fileTtfb = httpStatus.type3Ttfb;
            outputData.extra.put("http_status", httpStatus.getCounter().getValue());
            outputData.extra.put("http_source", httpStatus.getValue());
            outputData.extra.put("http_img_ttfb", httpStatus.type2Ttfb);
            outputData.extra.put("http_file_ttfb", httpStatus.type3Ttfb);
        }
        // 添加 CRN HTTP RTT
        if (SharkConfig.getInstance().isHttpRttEnable()) {
            // Adds the primary SampleStore entry's httpRtt, which is -1 if that SampleStats was
            // never filled in.
            SampleStats metrics = SampleStore.getInstance().getPrimary();
            if (metrics != null) {
                outputData.extra.put("crn_http_rtt", metrics.getHttpRtt());
            }
        }
        long now = ClockUtil.currentTimeMillis();
        // Enters when the long-link sample is at most 60 s old or there is no short-link sample;
        // otherwise the short link decides at the end. Example: the long link updated 90 s ago and
        // a short-link sample exists, so the output takes the short link's counter and value.
        if (tcpStatus != null && now - tcpStatusTime <= 60 * 1000 || httpStatus == null) {
            // The long link decides alone when the short link is missing or older than 60 s, even
            // if the long-link sample is itself stale.
            if ((httpStatus == null || now - httpStatusTime > 60 * 1000) && tcpStatus != null) {
                outputData.counter = tcpStatus.getCounter();
                outputData.value = tcpStatus.getValue();
                return;
            }
            // With neither sample present, the output keeps its previous counter and value.
            if (tcpStatus == null || httpStatus == null) {
                return;
            }
            int tcpLevel = qualityRank.get(tcpStatus.getCounter());
            int httpLevel = qualityRank.get(httpStatus.getCounter());
            // A higher rank is worse, and a tie goes to the link that just updated. Example: long
            // MODERATE (2) and short BAD (3) on a long-link update: 2 > 3 is false and there is no
            // tie, so the output becomes BAD from the short link.
            if (tcpLevel > httpLevel || (tcpLevel == httpLevel && updateType == 1)) {
                // 取较差的值作为状态
                outputData.counter = tcpStatus.getCounter();
                outputData.value = tcpStatus.getValue();
                return;
            }
        }
        outputData.counter = httpStatus.getCounter();
        outputData.value = httpStatus.getValue();
    }

    private void clearStatus() {
        synchronized (lock) {
            tcpStatus = null;
            httpStatus = null;
            tcpStatusTime = 0;
            httpStatusTime = 0;
        }
    }

    private void reportQuality() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("netStatus", outputData.getCounter().getValue());
        if (SharkConfig.getInstance().isEnableV2()) {
            if (outputData.savedCounter != null) {
                map.put("netStatusV2", outputData.savedCounter.getValue());
            }
            map.put("sourceV2", outputData.savedValue);
            map.put("tcpRttV2", outputData.tcpRttV2);
            map.put("ttfbV2", outputData.ttfbV2);
        }
        map.put("netStatusUptTime", outputData.getTimestamp());
        map.put("tcpRtt", outputData.initTimestamp());
        map.put("httpRtt", outputData.getHttpRtt());
        map.put("throughPut", outputData.getThroughPut());
        map.put("ttfb", outputData.getTtfb());
        // Copies extra into a new HashMap so the report holds the tags present at this moment.
        map.put("extra", new HashMap<String, Object>(outputData.getExtra()));
        NetLogManager.setDolphinInfo(map);
        new StringBuilder("质量评估埋点, map = ").append(map);
    }
}
