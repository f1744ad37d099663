package com.meituan.android.paycommon.lib.utils;

import android.os.Build;

/**
 * Facts of the device that the pay pages word their texts by.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isOppoDevice() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
