package com.drarevel.android.mrn.utils;

/**
 * Number conversions for values that arrive from JS.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    public static int toInt(float value) {
        return (int) value;
    }
}
