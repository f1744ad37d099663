/*
 * Reads the app's version name and package name from a Context, returning an empty string when the
 * context is null.
 */
package com.meituan.android.risk.mtretrofit.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppInfoUtils {

    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        String appVer = "";
        PackageInfo packageInfo;
        PackageManager manager;
        manager = context.getPackageManager();
        // A failed package lookup prints the stack trace and leaves the empty default as the
        // result.
        try {
            packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
            appVer = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVer;
    }

    public static String getPackageName(Context context) {
        if (context == null) {
            return "";
        }
        return context.getPackageName();
    }
}
