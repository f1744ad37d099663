package com.meituan.mtwebkit.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;

import org.json.JSONObject;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Settings and state of the WebView kit. The switches and limits come from the remote config
 * "mtwebview_config" (a JSON object; a missing key keeps its default); the state of the update
 * check and of traffic shaping, and where the downloaded core lies, are kept in the kit's
 * preferences.
 */
public final class MTWebViewConfigManager {
    private static final String HORN_KEY = "mtwebview_config";
    private static final String PREFS = "mtwebview_config";
    private static final String KEY_CHECK_UPDATE_STATE = "check_update_state";
    private static final String KEY_CHECK_UPDATE_ELAPSED = "check_update_elapsed";
    private static final String KEY_TRAFFIC_SHAPED_COUNT = "traffic_shaped_count";
    private static final String KEY_PACKAGE_PATH = "package_path";
    private static final String KEY_POSSIBLE_PACKAGE_PATH = "possible_package_path";
    private static final String KEY_CHECK_UPDATE_MISS_STATE = "check_update_miss_state";
    private static final String KEY_LOW_FREQ_CHECK_FLAG = "low_freq_check_flag";
    private static final String KEY_STORAGE_CHECK_FLAG = "storage_check_flag";
    private static final String KEY_LOW_FREQ_ENTRIES = "low_freq_entries";
    private static final String KEY_STORAGE_ENTRIES = "storage_entries";

    private MTWebViewConfigManager() {
    }

    private static JSONObject remoteConfig() {
        String config = Horn.accessCache(HORN_KEY);
        if (TextUtils.isEmpty(config)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(config);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static SharedPreferences prefs() {
        return WebViewRuntime.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isUseDivaDownload() {
        return remoteConfig().optBoolean("use_diva_download", false);
    }

    /**
     * How many calls in a row traffic shaping may hold back; 0 shapes nothing.
     */
    public static int getTrafficShapedLimit() {
        return remoteConfig().optInt("traffic_shaped_limit", 0);
    }

    /**
     * The peak periods as a JSON array of {start_time, end_time, pass_ratio}; empty when none.
     */
    public static String getPeakPeriodConfig() {
        return remoteConfig().optString("peak_period", "");
    }

    /**
     * The base URL of the kit's update server (remote config "base_url").
     */
    public static String getBaseUrl() {
        return remoteConfig().optString("base_url", "https://mtwebview.update.example/");
    }

    /**
     * Whether the web kit's resource loader may load (remote config "diva_loader_switch").
     */
    public static boolean isDivaLoaderSwitchOn() {
        return remoteConfig().optBoolean("diva_loader_switch", true);
    }

    /**
     * Whether the update check may run (remote config "update_check_enabled").
     */
    public static boolean isUpdateCheckEnabled() {
        return remoteConfig().optBoolean("update_check_enabled", true);
    }

    public static int getTrafficShapedCount() {
        return prefs().getInt(KEY_TRAFFIC_SHAPED_COUNT, 0);
    }

    public static void setTrafficShapedCount(int count) {
        prefs().edit().putInt(KEY_TRAFFIC_SHAPED_COUNT, count).apply();
    }

    /**
     * 0 while an update check runs, 1 once it has ended, -1 before the first.
     */
    public static void setCheckUpdateState(int state) {
        prefs().edit().putInt(KEY_CHECK_UPDATE_STATE, state).apply();
    }

    public static int getCheckUpdateState() {
        return prefs().getInt(KEY_CHECK_UPDATE_STATE, -1);
    }

    public static void setCheckUpdateElapsed(String elapsedMillis) {
        prefs().edit().putString(KEY_CHECK_UPDATE_ELAPSED, elapsedMillis).apply();
    }

    /**
     * How long (ms, as text) the last update check had run when it was last seen; for a check that
     * never ended, how far it got.
     */
    public static String getCheckUpdateMissInfo() {
        return prefs().getString(KEY_CHECK_UPDATE_ELAPSED, "");
    }

    /**
     * The state of the missed-check report: 0 once the last miss has been reported.
     */
    public static int getCheckUpdateMissDetail() {
        return prefs().getInt(KEY_CHECK_UPDATE_MISS_STATE, -1);
    }

    public static void setCheckUpdateMissState(int state) {
        prefs().edit().putInt(KEY_CHECK_UPDATE_MISS_STATE, state).apply();
    }

    /**
     * Whether the kit's core folders are watched for the low-frequency cleanup.
     */
    public static boolean getLowFreqCheckFlag() {
        return prefs().getBoolean(KEY_LOW_FREQ_CHECK_FLAG, false);
    }

    public static void setLowFreqCheckFlag(boolean flag) {
        prefs().edit().putBoolean(KEY_LOW_FREQ_CHECK_FLAG, flag).apply();
    }

    /**
     * Whether the kit's core folders are watched for the low-storage cleanup.
     */
    public static boolean getStorageCheckFlag() {
        return prefs().getBoolean(KEY_STORAGE_CHECK_FLAG, false);
    }

    public static void setStorageCheckFlag(boolean flag) {
        prefs().edit().putBoolean(KEY_STORAGE_CHECK_FLAG, flag).apply();
    }

    /**
     * The core folder entries registered while the low-frequency check was on (a copy the
     * caller may change).
     */
    public static Set<String> getLowFreqEntries() {
        return new HashSet<>(prefs().getStringSet(KEY_LOW_FREQ_ENTRIES, Collections.<String>emptySet()));
    }

    public static void setLowFreqEntries(Set<String> entries) {
        prefs().edit().putStringSet(KEY_LOW_FREQ_ENTRIES, new HashSet<>(entries)).apply();
    }

    /**
     * The core folder entries registered while the storage check was on (a copy the caller may
     * change).
     */
    public static Set<String> getStorageEntries() {
        return new HashSet<>(prefs().getStringSet(KEY_STORAGE_ENTRIES, Collections.<String>emptySet()));
    }

    public static void setStorageEntries(Set<String> entries) {
        prefs().edit().putStringSet(KEY_STORAGE_ENTRIES, new HashSet<>(entries)).apply();
    }

    /**
     * The downloaded core the kit loads, null when there is none.
     */
    public static PackageInfo getPackageInfo() {
        return packageInfoAt(prefs().getString(KEY_PACKAGE_PATH, null));
    }

    /**
     * A downloaded core that is not yet the loaded one, null when there is none.
     */
    public static PackageInfo getPossiblePackageInfo() {
        return packageInfoAt(prefs().getString(KEY_POSSIBLE_PACKAGE_PATH, null));
    }

    /**
     * Keeps a downloaded core as the one the kit may load next.
     */
    public static void setPossiblePackagePath(String path) {
        prefs().edit().putString(KEY_POSSIBLE_PACKAGE_PATH, path).apply();
    }

    private static PackageInfo packageInfoAt(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        return WebViewRuntime.getContext().getPackageManager().getPackageArchiveInfo(path, 0);
    }
}
