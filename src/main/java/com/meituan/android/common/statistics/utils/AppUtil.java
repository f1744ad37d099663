package com.meituan.android.common.statistics.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 页面实例的标识，用作页面信息的键
 */
public final class AppUtil {

    public static String generatePageInfoKey(Object page) {
        return page == null ? "" : page.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(page));
    }

    /** Whether the active network is a connected Wi-Fi one. */
    public static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Whether the time lies on an earlier or later day than today (a once-a-day report is due again). */
    public static boolean checkOverdue(long timeMillis) {
        return !DateTimeUtils.stmToDate(timeMillis).equals(DateTimeUtils.stmToDate(System.currentTimeMillis()));
    }
}
