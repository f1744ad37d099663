/*
 * Keeps the pay SDK server address in private preferences and exposes it as a SettingItemModel
 * whose only preset is the default address; saveSdkUrl writes the preference and replaces the
 * model.
 */
package com.meituan.android.paycommon.lib.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The pay debug settings, kept in the app's preferences: the pay SDK's server address.
 */
public final class SettingsStore {
    private static final String PREFS = "paycommon_settings";
    private static final String KEY_SDK_URL = "sdk_url";
    private static final String DEFAULT_SDK_URL = "https://pay.cinema.example";
    private static SettingsStore instance;

    private final SharedPreferences preferences;
    /**
     * Replaced, not changed, on each save; holders of the old model keep the old value.
     */
    public SettingItemModel sdkUrlSetting;

    private SettingsStore(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sdkUrlSetting = new SettingItemModel("SDK URL", preferences.getString(KEY_SDK_URL, DEFAULT_SDK_URL),
                new String[]{DEFAULT_SDK_URL}, new String[]{DEFAULT_SDK_URL});
    }

    public static synchronized SettingsStore getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton does not hold the first caller's
            // activity.
            instance = new SettingsStore(context.getApplicationContext());
        }
        return instance;
    }

    public void saveSdkUrl(String url) {
        // apply writes to disk in the background; the model below shows the new value at once.
        preferences.edit().putString(KEY_SDK_URL, url).apply();
        sdkUrlSetting = new SettingItemModel("SDK URL", url,
                new String[]{DEFAULT_SDK_URL}, new String[]{DEFAULT_SDK_URL});
    }
}
