package com.dianping.nvnetwork.util;

import android.os.Build;

/**
 * Checks the request router makes on urls, thread priorities and the device.
 */
public final class NetUtils {

    private NetUtils() {
    }

    /**
     * True for a priority that android.os.Process accepts: -20 (most urgent) to 19 (lowest).
     */
    public static boolean isValidThreadPriority(int priority) {
        return priority >= -20 && priority <= 19;
    }

    public static boolean isHttps(String url) {
        return url != null && url.regionMatches(true, 0, "https://", 0, 8);
    }

    /**
     * True when the device runs a 64-bit ABI; the QUIC library ships for those only.
     */
    public static boolean is64Bit() {
        return Build.SUPPORTED_64_BIT_ABIS != null && Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }
}
