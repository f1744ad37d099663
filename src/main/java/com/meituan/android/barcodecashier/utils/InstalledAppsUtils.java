package com.meituan.android.barcodecashier.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The pay apps on the device that the pay server may offer as a bar code's pay way, by package
 * name, comma-separated ("" when none): WeChat, the one that the pay SDK's payers know.
 */
public final class InstalledAppsUtils {
    private static final String[] PAY_APPS = {"com.tencent.mm"};

    private InstalledAppsUtils() {
    }

    public static String getInstalledApps(Context context) {
        StringBuilder apps = new StringBuilder();
        for (String app : PAY_APPS) {
            try {
                context.getPackageManager().getPackageInfo(app, 0);
                apps.append(apps.length() > 0 ? "," : "").append(app);
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return apps.toString();
    }
}
