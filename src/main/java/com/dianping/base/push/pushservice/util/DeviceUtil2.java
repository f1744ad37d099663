/*
 * Detects when this app's stored push data seems to come from a different device, and empties the
 * stored push token when it does. initialize first loads the migration switch into
 * migrationEnabled from PushPreferences. When PushEnvironment allows migration, it also registers
 * a Horn listener that writes new switch values back into that same preference. It then runs
 * verifyDeviceMigration, which compares the stored first-install time and Android ID with the
 * current values cached in DeviceInfoCache. The switch is loaded first so that the check sees the
 * persisted value.
 */
package com.dianping.base.push.pushservice.util;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.PushEnvironment;
import com.dianping.base.push.pushservice.PushLogger;
import com.dianping.base.push.pushservice.PushPreferences;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.privacy.interfaces.MtTelephonyManager;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

import org.json.JSONObject;

public final class DeviceUtil2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    // 设备迁移开关
    public static boolean migrationEnabled;

    // 首次安装时间与androidId的进程内缓存
    public static final class DeviceInfoCache {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * -1 marks the value as not yet read; getFirstInstallTime leaves it at -1 when the lookup
         * fails, so a later call tries again.
         */
        public static long firstInstallTime = -1;
        /**
         * An empty string marks the ID as not yet read; getAndroidId keeps retrying while it is
         * still empty.
         */
        public static String androidId = "";
    }

    public static void initialize(Context context) {
        // When PatchProxy reports a redirect for this method, accessDispatch runs in its place and
        // the body is skipped; the same check opens most methods below.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 3956648)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 3956648);
            return;
        }
        registerHornSwitch(context);
        // 验证设备是否迁移
        if (PushEnvironment.isMigrationSupported(context)) {
            verifyDeviceMigration(context);
        }
    }

    // 验证设备是否迁移
    private static void verifyDeviceMigration(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 7959251)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 7959251);
            return;
        }
        try {
            PushLogger.info("DeviceUtil", "verifyDeviceMigration 开关状态: " + migrationEnabled);
            if (migrationEnabled) {
                // The defaults -1 and "" match the DeviceInfoCache sentinels, so on a first
                // install nothing is stored and both comparisons below normally differ.
                long localFirstInstallTime = PushPreferences.getInstance(context).getLong("local_firstinstalltime", -1L);
                String localAndroidId = PushPreferences.getInstance(context).getString("local_android_id", "");

                long firstInstallTime = getFirstInstallTime(context);
                String androidId = getAndroidId(context);
                boolean timeMismatch = localFirstInstallTime != firstInstallTime;
                boolean idMismatch = !TextUtils.equals(localAndroidId, androidId);

                // Both values must differ: stored 5000/"a" against current 5000/"b" keeps the
                // token, while stored 5000/"a" against 9000/"b" records 9000/"b" and empties
                // pushToken.
                if (timeMismatch && idMismatch) {
                    // The new values are stored together with clearing the token, so the next run
                    // compares against this device and does not clear the token again.
                    PushPreferences.getInstance(context).putLong("local_firstinstalltime", firstInstallTime);
                    PushPreferences.getInstance(context).putString("local_android_id", androidId);
                    // 清空pushToken
                    PushPreferences.getInstance(context).putString("pushToken", "");
                    PushLogger.info("DeviceUtil", String.format(Locale.getDefault(), "首次安装或识别到设备迁移： localFirstInstallTime=%s，localAndroidId=%s，firstInstallTime=%s, androidID=%s", localFirstInstallTime, localAndroidId, firstInstallTime, androidId));
                } else {
                    PushLogger.info("DeviceUtil", String.format(Locale.getDefault(), "非识别到设备迁移： localFirstInstallTime=%s，localAndroidId=%s，firstInstallTime=%s, androidID=%s", localFirstInstallTime, localAndroidId, firstInstallTime, androidId));
                }
            }
        } catch (Exception ignored) {
        }
    }

    private static long getFirstInstallTime(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 34451)) {
            return (long) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 34451);
        }
        // Loads only while the cache still holds the -1 sentinel; a null context returns the
        // cached value, possibly -1, without touching it.
        if (DeviceInfoCache.firstInstallTime == -1 && context != null) {
            try {
                DeviceInfoCache.firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384).firstInstallTime;
            } catch (Throwable e) {
                PushLogger.info("DeviceUtil", "getFirstInstallTime error : " + e.getMessage());
            }
        }
        return DeviceInfoCache.firstInstallTime;
    }

    private static String getAndroidId(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 621833)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 621833);
        }
        if (TextUtils.isEmpty(DeviceInfoCache.androidId) && context != null) {
            MtTelephonyManager telephonyManager = Privacy.createTelephonyManager(context, "com.dianping.android.sdk:push");
            // A null manager stores "", which keeps the ID unloaded so a later call retries.
            DeviceInfoCache.androidId = telephonyManager != null ? telephonyManager.getAndroidId() : "";
        }
        return DeviceInfoCache.androidId;
    }

    private static void registerHornSwitch(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 1977978)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 1977978);
            return;
        }
        // The listener is registered only when migration is supported, but the stored switch below
        // is read in every case.
        if (PushEnvironment.isMigrationSupported(context)) {
            Horn.register("device_migration_switch", new HornCallback() {
                @Override
                public void onChanged(boolean enable, String hornContent) {
                    PushLogger.info("DeviceUtil", "Horn onChanged " + hornContent);
                    // Disabled or empty Horn pushes leave the stored switch unchanged.
                    if (enable && !TextUtils.isEmpty(hornContent)) {
                        applyHornConfig(context, hornContent);
                    }
                }
            });
        }
        // 首次拉取开关数据
        try {

            // Within this class migrationEnabled is assigned only here, so a value written by the
            // Horn callback reaches this field on the next call to registerHornSwitch.
            migrationEnabled = PushPreferences.getInstance(context).getBoolean("device_migration_enabled", false);

            PushLogger.info("DeviceUtil", "migrationEnabled: " + migrationEnabled);
        } catch (Exception e) {
            PushLogger.error("DeviceUtil", e.toString());
        }
    }

    /**
     * Public entry for applying a Horn payload; it delegates to parseHornConfig.
     */
    public static void applyHornConfig(Context context, String hornContent) {
        parseHornConfig(context, hornContent);
    }

    private static void parseHornConfig(Context context, String hornContent) {
        if (PatchProxy.isSupport(new Object[]{context, hornContent}, null, changeQuickRedirect, 16776861)) {
            PatchProxy.accessDispatch(new Object[]{context, hornContent}, null, changeQuickRedirect, 16776861);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(hornContent);

            // A missing "enable" key yields false, which turns the stored switch off.
            boolean pushDeviceMigration = jsonObject.optBoolean("enable", false);

            PushLogger.info("DeviceUtil", "push migration horn enabled: " + pushDeviceMigration);
            PushPreferences.getInstance(context).putBoolean("device_migration_enabled", pushDeviceMigration);
        } catch (Exception e) {

            // Malformed JSON lands here and leaves the stored switch as it was.
            PushLogger.error("DeviceUtil", e.toString());
        }
    }

}
