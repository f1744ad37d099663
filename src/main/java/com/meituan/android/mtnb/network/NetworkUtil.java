/*
 * Classifies the current connection into one of the int codes and maps that code to a short
 * lowercase name. getNetworkType reads the active NetworkInfo from ConnectivityManager. It returns
 * NETWORK_WIFI for wifi, refines mobile by the TelephonyManager subtype into 2G, 3G, 4G or
 * unknown, and returns NETWORK_NONE otherwise. getNetworkTypeName calls it and converts the code
 * to a string. Each static method first checks for a PatchProxy redirect.
 */
package com.meituan.android.mtnb.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 此类提供网络状态的判定,包括是wifi, gprs ，2/3/4g或者是连接不可用条件下的状态
 */
public final class NetworkUtil {

    /**
     * Codes produced by getNetworkType; getNetworkTypeName has a string for each.
     */
    public static final int NETWORK_UNKNOWN = -1; // 网络无法知道
    public static final int NETWORK_NONE = 0; // 没有网络
    public static final int NETWORK_WIFI = 1; // 已经是连接的一个WIFI网络
    public static final int NETWORK_MOBILE = 2; // 已经连接了一个Mobile网络
    public static final int NETWORK_2G = 3; //2g网络（电信联通的cdma以及移动的gsm因为速度太慢归类为2g）
    public static final int NETWORK_3G = 4; //3g网络
    public static final int NETWORK_4G = 5; //4g网络
    public static ChangeQuickRedirect changeQuickRedirect;

    public NetworkUtil() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false,
                "64dd8e50a477a60f3f58ca33523463c0", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "64dd8e50a477a60f3f58ca33523463c0", new Class[0], void.class);
        }
    }

    /**
     * 判断目前是否有网络连接或者连接不可用
     */
    public static final int getNetworkType(Context context) {
        // Static method, so the receiver passed to PatchProxy is null and the static flag is true.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true,
                "5bc90381b2d64887fef2d8f5b82dc93e", new Class[]{Context.class}, int.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true,
                    "5bc90381b2d64887fef2d8f5b82dc93e", new Class[]{Context.class}, int.class);
        }

        // A null context reports no network instead of reaching getSystemService.
        if (context == null) {
            return NETWORK_NONE;
        }

        final ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();

        // No active network, or one not marked available, both count as NETWORK_NONE.
        if (networkInfo == null || !networkInfo.isAvailable()) {
            return NETWORK_NONE;
        }

        // The type name is lowercased before comparing, so "WIFI" and "wifi" both match.
        if (TextUtils.equals(networkInfo.getTypeName().toLowerCase(), "wifi")) {
            return NETWORK_WIFI;
        } else if (TextUtils.equals(networkInfo.getTypeName().toLowerCase(), "mobile")) {
            // For mobile connections, the radio subtype from TelephonyManager decides the
            // generation.
            int subType = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
            switch (subType) {
                // An unreported subtype becomes NETWORK_UNKNOWN, later named "unknown".
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    return NETWORK_UNKNOWN;
                // These five radio types are all grouped as 2G.
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    return NETWORK_2G;
                // Only LTE is classed as 4G.
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NETWORK_4G;
                // Any subtype not listed above falls here; for example UMTS gives NETWORK_3G and
                // then "3g".
                default:
                    return NETWORK_3G;
            }

        } else {
            // Connected types other than wifi and mobile are reported as no network.
            return NETWORK_NONE;
        }
    }

    /**
     * Converts getNetworkType's code to a lowercase name; for example, an LTE connection gives
     * NETWORK_4G and then "4g".
     */
    public static final String getNetworkTypeName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true,
                "a5867ca91185970522e8104fac1f43cd", new Class[]{Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true,
                    "a5867ca91185970522e8104fac1f43cd", new Class[]{Context.class}, String.class);
        }

        switch (getNetworkType(context)) {

            case NETWORK_NONE:
                return "none";
            case NETWORK_WIFI:
                return "wifi";
            case NETWORK_2G:
                return "2g";
            case NETWORK_3G:
                return "3g";
            case NETWORK_4G:
                return "4g";
            case NETWORK_UNKNOWN:
                return "unknown";
            case NETWORK_MOBILE:
                return "mobile";
            // Any code outside the known constants falls back to "none".
            default:
                return "none";

        }

    }
}
