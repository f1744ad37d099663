// Stand-in for the maker's tunnel kit (com.dianping.nvtunnelkit, outside code): time and number helpers.
package com.dianping.nvtunnelkit.utils;

public final class TunnelUtils {

    private TunnelUtils() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** The decimal number in s, or 0 when s is not one. */
    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
