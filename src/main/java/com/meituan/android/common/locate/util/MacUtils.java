package com.meituan.android.common.locate.util;

/**
 * MAC address helpers of the locate SDK.
 */
public final class MacUtils {
    private MacUtils() {
    }

    /**
     * The address (six hex bytes, separated by ':' or '-') as a number, the first byte highest;
     * 0 for one that can't be read.
     */
    public static long macToLong(String mac) {
        if (mac == null) {
            return 0;
        }
        String hex = mac.replace(":", "").replace("-", "");
        if (hex.length() != 12) {
            return 0;
        }
        try {
            return Long.parseLong(hex, 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
