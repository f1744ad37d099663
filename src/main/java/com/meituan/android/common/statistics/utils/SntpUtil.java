package com.meituan.android.common.statistics.utils;

/**
 * The statistics SDK's clock: the device's time corrected by the offset to the time server while
 * the two are known to agree. A change of the device's clock or time zone makes the offset stale,
 * and the device's own time is used until it is synchronized again.
 */
public class SntpUtil {
    private static volatile boolean sTimeSynchronized;
    private static volatile long sOffset;

    public static long currentTimeMillis() {
        long now = System.currentTimeMillis();
        return sTimeSynchronized ? now + sOffset : now;
    }

    public static void setTimeSynchronized(boolean synchronized_) {
        sTimeSynchronized = synchronized_;
        if (!synchronized_) {
            sOffset = 0;
        }
    }
}
