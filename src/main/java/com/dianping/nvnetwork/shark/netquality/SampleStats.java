/*
 * Holds per-sample network metrics, with every field at -1 until assigned; NetStatusManager
 * reports httpRtt through getHttpRtt.
 */
package com.dianping.nvnetwork.shark.netquality;

public final class SampleStats {

    public int tcpRtt;

    public int httpRtt;

    public int ttfb;

    public double throughput;

    public int sampleCount;

    public SampleStats() {
        tcpRtt = -1;
        httpRtt = -1;
        ttfb = -1;
        throughput = -1;
        sampleCount = -1;
    }

    public final int getHttpRtt() {
        return httpRtt;
    }
}
