// Stand-in for the maker's monitor SDK (com.dianping.monitor): the app and system versions that metrics are tagged with.
package com.dianping.monitor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class MonitorUtils {
    private MonitorUtils() {
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The app id that metrics go under when the caller sets none; none is configured here: 0. */
    public static int getAppId() {
        return 0;
    }
}
