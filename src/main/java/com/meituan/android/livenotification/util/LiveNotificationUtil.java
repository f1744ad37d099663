/*
 * Helpers for live notifications: OS brand and version detection through reflection, notification
 * channel creation, counting events into two metric pipelines, checking whether notifications are
 * allowed, and reading the uuid synchronously. The reflection, reporting and permission helpers
 * catch their errors and fall back to false or a default value.
 */
package com.meituan.android.livenotification.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.dianping.monitor.impl.MetricMonitor;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.uuid.GetUUID;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.SafeParser;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class LiveNotificationUtil {
    /**
     * True only when both the brand check and the version check pass. A failed reflective lookup
     * in either one gives false.
     */
    public static boolean isHarmonyOs() {

        return isHarmonyBrand() && isOsVersionAbove4();
    }

    private static boolean isOsVersionAbove4() {
        try {
            String version = getHarmonyVersion();
            int i = version.indexOf('.');
            // Major version is the part before the first dot
            String versionMajor = version.substring(0, Math.max(i, 0));
            // For "4.2" the startsWith test passes. For "5.0" the major part "5" parses above 4.
            // An empty version gives index -1, which Math.max turns into an empty major part that
            // parses to 0, so the result is false.
            return version.startsWith("4") || SafeParser.parseIntOrDefault(versionMajor, 0) > 4;
        } catch (Exception e) {
            LiveNotificationLog.log("greaterOs4 Exception: " + e);
        }
        return false;
    }

    private static boolean isHarmonyBrand() {
        try {
            // Loaded reflectively, so on devices without this class the lookup throws into the
            // catch and returns false. A null brand also lands there through toString.
            final Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            final Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {

        }
        return false;
    }

    private static String getHarmonyVersion() {
        return getSystemProperty("hw_sc.build.platform.version", "");
    }

    private static String getSystemProperty(String propName, String defaultVal) {
        try {
            // SystemProperties is a hidden platform class, so it is reached through reflection. An
            // empty value or a failed lookup returns defaultVal.
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            String value = (String) spClz.getDeclaredMethod("get", String.class).invoke(spClz, propName);
            return TextUtils.isEmpty(value) ? defaultVal : value;
        } catch (Throwable e) {
            LiveNotificationLog.log("getProp Exception: " + e);
        }
        return defaultVal;
    }

    public static void createChannel(NotificationManager notificationManager, String channelId, String channelName) {
        // Channels exist only from API 26. On older versions, with a null manager, or when the id
        // is already registered, nothing happens, so repeated calls create nothing new.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null &&
                notificationManager.getNotificationChannel(channelId) == null) {
            NotificationChannel channel =
                    new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Sends a count of 1 for type to both Babel and a MetricMonitor, tagged with bizName, brand
     * and manufacturer; the monitor also gets the package name. All errors are swallowed.
     */
    public static void reportLog(Context context, String bizName, String uuid, String type) {
        try {
            Map<String, Object> tags = new HashMap<>();
            tags.put("bizName", bizName);
            tags.put("romType", Build.BRAND);
            tags.put("romProvider", Build.MANUFACTURER);

            Babel.log(new Log.Builder("")
                    .optional(tags)
                    .value(1L)
                    .tag(type)
                    .generalChannelStatus(true)
                    .build()
            );

            MetricMonitor catMonitor = new MetricMonitor(10, context, uuid);

            for (Map.Entry<String, Object> entry : tags.entrySet()) {
                catMonitor.addTags(entry.getKey(), String.valueOf(entry.getValue()));
            }
            catMonitor.addTags("app", context.getPackageName());
            catMonitor.addValues(type, Collections.singletonList(1f));
            catMonitor.send();
        } catch (Throwable e) {
        }
    }

    public static void reportLogAsync(Context context, String bizName, String uuid, String type) {
        // Hands the arguments to a ReportTask on a new Jarvis thread, so the calling thread does
        // not wait for the report.
        Jarvis.newThread("livenotification_report", new ReportTask(context, bizName, uuid, type)).start();
    }

    private static void doReport(Context context, String bizName, String uuid, String type) {
        reportLog(context, bizName, uuid, type);
    }

    public static boolean areNotificationsEnabled(Context context) {
        try {
            // A null context returns false before NotificationManagerCompat is reached. An
            // exception also gives false.
            return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {

        }
        return false;
    }

    public static String getUuid(Context context) {
        // A null listener asks only for the current value. A null result becomes "", so callers
        // can test it with TextUtils.isEmpty.
        String uuid = GetUUID.getInstance().getSyncUUID(context, null);
        if (uuid != null) {
            return uuid;
        }
        return "";
    }

    public static void report(Context context, String bizName, String uuid, String type) {
        // Reports on the caller's thread, unlike reportLogAsync.
        doReport(context, bizName, uuid, type);
    }
}
