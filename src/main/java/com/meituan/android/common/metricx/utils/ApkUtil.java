package com.meituan.android.common.metricx.utils;

import android.content.Context;

/**
 * Facts about the host package that the reports carry.
 */
public final class ApkUtil {
    private ApkUtil() {
    }

    /** The host's package name, or null without a context. */
    public static String obtainPackageName(Context context) {
        return context == null ? null : context.getPackageName();
    }
}
