package com.meituan.android.common.statistics.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/**
 * The app facts that the statistics SDK puts into its environment and config queries, and its
 * small helpers.
 */
public final class LXAppUtils {

    private LXAppUtils() {
    }

    /**
     * Whether the context runs in one of the app's other processes and the SDK reports from
     * there too: its calls then go to the main process.
     */
    public static boolean isSupportedOnNonMainProcess(Context context) {
        return !ProcessUtils.isMainProcess(context) && ProcessUtils.supportMultiProcess(context);
    }

    /** The app's label, "" where it can't be read. */
    public static String getApplicationName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            CharSequence label = pm.getApplicationLabel(info);
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The app's version name, "" where it can't be read. */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The app's version code as text, "" where it can't be read. */
    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    /** The text's length in UTF-8 bytes; 0 for null. */
    public static long getStrBytesLength(String text) {
        return text == null ? 0 : text.getBytes(StandardCharsets.UTF_8).length;
    }

    /** The value of a class's static field, null where the class or field is missing. */
    public static Object reflectField(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(null);
        } catch (Throwable e) {
            return null;
        }
    }

    /** Whether the system is HarmonyOS (as com.sankuai.movie.utils.BrandChecker tells it). */
    public static boolean isHarmonyOs() {
        return com.sankuai.movie.utils.BrandChecker.isHarmonyOs();
    }

    /** The device's Android id, "" where it can't be read. */
    public static String getAndroidId(Context context) {
        String id = DpidUtil.getAndroidId(context);
        return id == null ? "" : id;
    }

    /** The access point name of the active mobile network, "" on Wi-Fi or where none. */
    public static String getAPN(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE || info.getExtraInfo() == null) {
                return "";
            }
            return info.getExtraInfo();
        } catch (Exception e) {
            return "";
        }
    }

    /** "wifi", "mobile", another active network's type name, or "none". */
    public static String getNetWorkType(Context context) {
        return com.meituan.android.common.performance.utils.AppUtil.getNetWorkType(context);
    }

    /** The name (SSID) of the Wi-Fi the device is joined to, "" where none. */
    public static String getWifiState(Context context) {
        WifiInfo info = wifiInfo(context);
        String ssid = info == null ? null : info.getSSID();
        return ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid) ? "" : ssid.replace("\"", "");
    }

    /** The MAC address of the Wi-Fi interface, "" where it can't be read. */
    public static String mac(Context context) {
        WifiInfo info = wifiInfo(context);
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }

    /** The BSSID of the joined Wi-Fi access point, "" where none. */
    public static String getBSSID(Context context) {
        WifiInfo info = wifiInfo(context);
        String bssid = info == null ? null : info.getBSSID();
        return bssid == null ? "" : bssid;
    }

    /**
     * The app's build number: the "build_num" meta-data of its manifest, "" where the build set
     * none.
     */
    public static String getBuildNum(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get("build_num");
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }

    private static WifiInfo wifiInfo(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm == null ? null : wm.getConnectionInfo();
        } catch (Exception e) {
            return null;
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
