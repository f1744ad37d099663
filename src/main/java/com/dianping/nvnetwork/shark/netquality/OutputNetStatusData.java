/*
 * Carries the merged network status that NetStatusManager fills in: link RTTs, TTFBs, throughput
 * and an extra tag map that is reported as its own entry. applyStatus writes the public fields
 * directly; the getters only return them.
 */
package com.dianping.nvnetwork.shark.netquality;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OutputNetStatusData extends QualitySample {

    public double tcpRtt;

    public double tcpRttV2;

    public double apiTcpRtt;

    public double confTcpRtt;

    public double httpRtt;

    public double throughPut;

    public double ttfb;

    public double ttfbV2;

    public double apiImgTtfb;

    public double fileTtfb;

    /**
     * A ConcurrentHashMap, so a put with a null key or value is rejected.
     */
    public Map<String, Object> extra;

    public OutputNetStatusData(final int source, final NetQuality counter) {
        super(source, counter);
        extra = new ConcurrentHashMap<>();
    }

    /**
     * Returns tcpRtt; NetQualityState.getTcpRtt and reportQuality read the TCP RTT through it.
     */
    public final double initTimestamp() {
        return tcpRtt;
    }

    public final double getHttpRtt() {
        return httpRtt;
    }

    public final double getThroughPut() {
        return throughPut;
    }

    public final double getTtfb() {
        return ttfb;
    }

    public final Map<String, Object> getExtra() {
        return extra;
    }

    @Override
    public final String toString() {
        return "OutputNetStatusData: tcpRTT=" + tcpRtt
                + ", httpRTT=" + httpRtt
                + ", ttfb=" + ttfb
                + ", source=" + value
                + ", sourceV2=" + savedValue
                + ", time=" + timestamp
                + ", networkId=" + interval;
    }
}
