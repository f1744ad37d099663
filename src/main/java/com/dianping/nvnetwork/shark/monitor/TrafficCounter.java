package com.dianping.nvnetwork.shark.monitor;

import android.net.TrafficStats;

/**
 * Bytes received by the whole device, for when the app's own count is not to be had; 0 where the
 * platform keeps no count.
 */
public final class TrafficCounter {
    private TrafficCounter() {
    }

    public static long getRxBytes() {
        long rx = TrafficStats.getTotalRxBytes();
        return rx == TrafficStats.UNSUPPORTED ? 0L : rx;
    }
}
