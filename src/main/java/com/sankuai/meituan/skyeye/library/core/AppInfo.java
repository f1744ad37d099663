/*
 * Reports the app's version name, read from PackageManager once and kept in a static cache, and
 * tells whether the running package is the main app by comparing the package name of
 * AppContextHolder's context with a fixed name.
 */
package com.sankuai.meituan.skyeye.library.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meituan.android.context.AppContextHolder;

public final class AppInfo {

    public static String versionName;

    public static String getVersionName(Context context) {
        // A null or empty cached value triggers another lookup, so a failed load, which yields "",
        // is tried again on the next call.
        if (TextUtils.isEmpty(versionName)) {
            versionName = loadVersionName(context);
        }
        return versionName;
    }

    private static String loadVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            final PackageManager packageManager = context.getPackageManager();
            final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            return packageInfo.versionName;
        } catch (Throwable e) {
            return "";
        }
    }

    public static boolean isMainApp() {
        return AppContextHolder.getContext() != null && TextUtils.equals("com.sankuai.meituan", AppContextHolder.getContext().getPackageName());
    }

}
