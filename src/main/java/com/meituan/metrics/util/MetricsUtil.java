package com.meituan.metrics.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The device's figures that the metrics' records carry.
 */
public final class MetricsUtil {
    private MetricsUtil() {
    }

    /** The most memory (KB) that the system lets one app's heap use; -1 where unknown. */
    public static int getMaxPageMemory(Context context) {
        ActivityManager manager = context == null ? null
                : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager == null ? -1 : manager.getMemoryClass() * 1024;
    }
}
