// Stand-in for the maker's tunnel kit (com.dianping.nvtunnelkit, outside code): string checks.
package com.dianping.nvtunnelkit.utils;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
