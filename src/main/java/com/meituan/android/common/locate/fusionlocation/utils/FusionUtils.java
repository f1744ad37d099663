/*
 * Converts loosely typed map values to primitives: a Number's own conversion is tried first, then
 * parsing a String, and anything else, null included, falls back to the default.
 */
package com.meituan.android.common.locate.fusionlocation.utils;

/**
 * Reads the values of the fusion's feature maps: a number (or a string that parses as one, or a
 * boolean) as the type asked for, else the default given.
 */
public final class FusionUtils {
    private FusionUtils() {
    }

    public static double getDoubleValue(Object value, double defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static int getIntValue(Object value, int defaultValue) {
        if (value instanceof Number) {
            // intValue and longValue of a non-integral Number truncate, so 3.9 becomes 3.
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                // A decimal string such as "3.5" fails parseInt and yields the default, whereas a
                // Double 3.5 gives 3.
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static long getLongValue(Object value, long defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static boolean getBooleanValue(Object value, boolean defaultValue) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            // Any string other than "true" (in any case) gives false, not the default; a Number
            // gives the default.
            return Boolean.parseBoolean((String) value);
        }
        return defaultValue;
    }

    public static String getStringValue(Object value, String defaultValue) {
        // Only null takes the default; any other value, numbers and booleans included, becomes its
        // string form.
        return value == null ? defaultValue : String.valueOf(value);
    }
}
