package com.meituan.android.edfu.utils;

/**
 * Names the threads of the edfu camera SDK after the class that owns them.
 */
public final class ThreadNameHelper {
    private static final String PREFIX = "edfu-";

    private ThreadNameHelper() {
    }

    public static String getThreadName(String tag) {
        return PREFIX + (tag == null ? "worker" : tag);
    }
}
