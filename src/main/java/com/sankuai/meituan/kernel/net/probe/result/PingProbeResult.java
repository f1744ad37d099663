/*
 * Ping probe outcome that adds average time, loss rate and ping count to ProbeResult.
 * UNKNOWN_RESULT carries code -1, ofError builds code -3 for a target, and fromJson parses JSON
 * with the shared Gson instance.
 */
package com.sankuai.meituan.kernel.net.probe.result;

import com.google.gson.annotations.SerializedName;

public class PingProbeResult extends ProbeResult {
    public static final PingProbeResult UNKNOWN_RESULT = new PingProbeResult(-1, null);

    @SerializedName("avgTime")
    public double avgTime;
    @SerializedName("lossRate")
    public double lossRate;
    @SerializedName("pingTimes")
    public long pingTimes;

    public static PingProbeResult fromJson(String json) {
        return gson.fromJson(json, PingProbeResult.class);
    }

    public static PingProbeResult ofError(String target) {
        return new PingProbeResult(-3, target);
    }

    public PingProbeResult() {
    }

    /**
     * Private, so other error codes reach this type only through JSON parsing or the no-arg
     * constructor.
     */
    private PingProbeResult(int errCode, String target) {
        super(errCode, target);
    }

    public final long getPingTimes() {
        return pingTimes;
    }

    public final double getLossRate() {
        return lossRate;
    }

    public final double getAvgTime() {
        return avgTime;
    }
}
