package com.meituan.android.common.statistics.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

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

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
