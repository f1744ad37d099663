package com.dianping.base.push.pushservice.util;

import android.os.Build;

import java.util.Locale;

/**
 * Which maker's system the device runs.
 */
public final class RomUtils {

    private RomUtils() {
    }

    /** True on an Oppo phone or tablet. */
    public static boolean isOppo() {
        return Build.BRAND != null && Build.BRAND.toLowerCase(Locale.ROOT).contains("oppo");
    }
}
