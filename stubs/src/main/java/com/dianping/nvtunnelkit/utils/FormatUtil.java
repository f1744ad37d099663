// Stand-in for the maker's tunnel kit (com.dianping.nvtunnelkit, outside code): writes a code and its details as one "code:details" line.
package com.dianping.nvtunnelkit.utils;

public final class FormatUtil {

    private FormatUtil() {
    }

    public static String format(String code, String details) {
        return code + ":" + details;
    }
}
