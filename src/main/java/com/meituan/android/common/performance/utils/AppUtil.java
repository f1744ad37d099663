/*
 * Static readers for the app's version name, the Android ID, the SIM operator code and the active
 * network type, plus a two-decimal rounding for sampled values such as frame rates. Each reader
 * returns a non-null string: "" (or "none" for the network) when the context is null, the value is
 * missing, or a lookup throws.
 */
package com.meituan.android.common.performance.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.math.BigDecimal;

/**
 * App, device and network facts that the performance SDK puts into its environment.
 */
public final class AppUtil {
    private static final String LOG_TAG = "MTPerformance.AppUtil";

    private AppUtil() {
    }

    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A package without a version name gives null here, which becomes "".
            return info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            LogUtil.e(LOG_TAG, "versionName", e);
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The secure setting can be null, which becomes "".
        return id != null ? id : "";
    }

    /** The SIM operator's MCC+MNC, empty without a SIM. */
    public static String getMccmnc(Context context) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm != null ? tm.getSimOperator() : null;
            return op != null ? op : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** "wifi", "mobile", another active network's type name, or "none". */
    public static String getNetWorkType(Context context) {
        if (context == null) {
            return "none";
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            // A network that is active but not yet connected counts as "none".
            if (info == null || !info.isConnected()) {
                return "none";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "mobile";
            }
            // Other network types use their lower-cased type name, for example "ETHERNET" becomes
            // "ethernet".
            return info.getTypeName().toLowerCase();
        } catch (Exception e) {
            return "none";
        }
    }

    /** The value rounded half up to two decimals. */
    public static double convert(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            // BigDecimal.valueOf throws NumberFormatException for NaN and infinity, so those
            // values are returned as 0 instead.
            return 0;
        }
        // valueOf works on the double's shortest decimal string, so 2.675 rounds to 2.68, not to
        // the 2.67 that its binary value would give. A frame rate of 59.794 becomes 59.79.
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
