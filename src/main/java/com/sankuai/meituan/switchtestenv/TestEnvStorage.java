package com.sankuai.meituan.switchtestenv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.TreeMap;

/**
 * The URL chosen for each service key of the test environment, kept in preferences; a key that
 * was never edited has none.
 */
public final class TestEnvStorage {
    private static final String PREFS = "dev_onekey_switch_test_env_urls";
    private static volatile SharedPreferences sPrefs;

    private TestEnvStorage() {
    }

    public static void init(Context context) {
        if (context != null) {
            sPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }

    public static String getUrl(String key) {
        return sPrefs == null ? null : sPrefs.getString(key, null);
    }

    public static void putUrl(String key, String url) {
        if (sPrefs != null) {
            sPrefs.edit().putString(key, url).apply();
        }
    }

    /** Every key with its chosen URL, sorted by key. */
    public static Map<String, String> getAll() {
        Map<String, String> all = new TreeMap<>();
        if (sPrefs != null) {
            for (Map.Entry<String, ?> entry : sPrefs.getAll().entrySet()) {
                all.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return all;
    }

    public static void clear() {
        if (sPrefs != null) {
            sPrefs.edit().clear().apply();
        }
    }
}
