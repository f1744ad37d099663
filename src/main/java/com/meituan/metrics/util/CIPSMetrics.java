package com.meituan.metrics.util;

import java.lang.reflect.Method;

/**
 * The metrics SDK's reads of system properties (debug switches such as "debug.met.log2c").
 */
public final class CIPSMetrics {
    private CIPSMetrics() {
    }

    /**
     * The property's value through android.os.SystemProperties; the default when it is unset or
     * can't be read.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (Throwable e) {
            return defaultValue;
        }
    }
}
