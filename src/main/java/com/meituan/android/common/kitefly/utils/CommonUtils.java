/*
 * Collects the app and device facts that LogConvertor's env puts in each report (package, version,
 * process, SIM operator, network type), and compresses bytes with deflate. Most lookups catch
 * failures or check for null and turn a missing value into "" or "none" rather than throwing. The
 * two network methods share activeNetwork, which yields null when the connectivity service is
 * absent or its call fails.
 */
package com.meituan.android.common.kitefly.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.sankuai.common.utils.ProcessUtils;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * The log reporter's helpers: the facts of the app and device that a report's env carries, and
 * deflate compression of the pickup files' records.
 */
public class CommonUtils {

    /** The bytes deflated at the given level (a {@link Deflater} level). */
    public static byte[] deflateCompress(byte[] input, int level) {
        // The deflater holds native memory, so the finally block ends it even when compression
        // throws.
        Deflater deflater = new Deflater(level);
        try {
            deflater.setInput(input);
            // finish() marks the input as complete; only then does finished() turn true, so
            // without it the loop below would not end.
            deflater.finish();
            // The starting capacity is half the input, at least 64 bytes; for example, 1000 input
            // bytes start a 500-byte buffer, which grows if the output is larger.
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(64, input.length / 2));
            byte[] buffer = new byte[4096];
            while (!deflater.finished()) {
                // Each call fills 0 to 4096 bytes of the buffer, and only that count is copied
                // out.
                int count = deflater.deflate(buffer);
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            deflater.end();
        }
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // The network must be connected as well as Wi-Fi, so a Wi-Fi network that is still
        // connecting gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** "wifi", "mobile" (with the radio's subtype name when known), or "none" when offline. */
    public static String convertNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // For example, a subtype name "LTE" gives "lte"; a null or empty name falls back to
        // "mobile".
        String subtype = info.getSubtypeName();
        return subtype == null || subtype.isEmpty() ? "mobile" : subtype.toLowerCase();
    }

    public static String obtainAppVersion(Context context) {
        try {
            // Flags 0 ask for no extra package data, since only versionName is read; any failure,
            // such as the package not being found, gives "".
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Throwable e) {
            return "";
        }
    }

    public static String obtainPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    public static String obtainProcessName(Context context) {
        String name = ProcessUtils.getCurrentProcessName(context);
        return name == null ? "" : name;
    }

    /** The SIM operator's MCC and MNC, "" when there is none. */
    public static String obtainMccmnc(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null telephony service or operator both end as "".
            String operator = tm == null ? null : tm.getSimOperator();
            return operator == null ? "" : operator;
        } catch (Throwable e) {
            return "";
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        try {
            // The cast result may be null, and any exception from the system service is turned
            // into null for the callers above.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Throwable e) {
            return null;
        }
    }
}
