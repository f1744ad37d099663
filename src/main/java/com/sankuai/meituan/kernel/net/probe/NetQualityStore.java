package com.sankuai.meituan.kernel.net.probe;

import com.sankuai.meituan.kernel.net.probe.result.DnsProbeResult;
import com.sankuai.meituan.kernel.net.probe.result.PingProbeResult;

/**
 * The network quality that the last DNS and ping probes measured: "unknown" before any probe,
 * "offline" when both failed, "bad" (a weak net) when the ping failed or lost at least the
 * configured share of its packets, else "good"; and the IP stack the DNS answer showed.
 */
public final class NetQualityStore {
    private static volatile String netQuality = "unknown";
    private static volatile int ipStack = -1;
    private static volatile long lastUpdateTime;

    private NetQualityStore() {
    }

    public static boolean isWeakNet() {
        return "bad".equals(netQuality);
    }

    public static String getNetQuality() {
        return netQuality;
    }

    public static int getNetIpStack() {
        return ipStack;
    }

    public static long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public static void setIpStack(int stack) {
        ipStack = stack;
    }

    public static void update(DnsProbeResult dns, PingProbeResult ping, double lossRate) {
        boolean dnsFailed = dns == null || dns.getErrorCode() != 0;
        boolean pingFailed = ping == null || ping.getErrorCode() != 0;
        if (dnsFailed && pingFailed) {
            netQuality = "offline";
        } else if (pingFailed || ping.getLossRate() >= lossRate) {
            netQuality = "bad";
        } else {
            netQuality = "good";
        }
        lastUpdateTime = System.currentTimeMillis();
    }

    /** Back to the state before any probe. */
    static void reset() {
        netQuality = "unknown";
        ipStack = -1;
        lastUpdateTime = 0;
    }
}
