package com.sankuai.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's own package info, read once.
 */
public class PackageInfoUtils {
    private static volatile PackageInfo sPackageInfo;

    /** The app's package info; null without a context or when the package manager can't tell it. */
    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo info = sPackageInfo;
        if (info == null && context != null) {
            try {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                sPackageInfo = info;
            } catch (Throwable e) {
                return null;
            }
        }
        return info;
    }
}
