package com.meituan.mtwebkit.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;

import org.json.JSONObject;

import java.io.File;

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

    public static void setCheckUpdateElapsed(String elapsedMillis) {
        prefs().edit().putString(KEY_CHECK_UPDATE_ELAPSED, elapsedMillis).apply();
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

    private static PackageInfo packageInfoAt(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        return WebViewRuntime.getContext().getPackageManager().getPackageArchiveInfo(path, 0);
    }
}
