/*
 * Stores one environment choice, an id and a name, in a private preferences file. init must first
 * run with a non-null context. Until then getEnvId returns -1, getEnvName returns null and setEnv
 * does nothing. Calling init again replaces the held preferences object.
 */
package com.sankuai.meituan.switchtestenv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The test environment chosen last in the list (its id and name), kept in preferences; -1 while
 * none was chosen.
 */
public final class TestEnvConfig {
    private static final String PREFS = "dev_onekey_switch_test_env_config";
    private static final String KEY_ENV_ID = "env_id";
    private static final String KEY_ENV_NAME = "env_name";
    private static volatile SharedPreferences sPrefs;

    private TestEnvConfig() {
    }

    public static void init(Context context) {
        if (context != null) {
            sPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }

    public static int getEnvId() {
        return sPrefs == null ? -1 : sPrefs.getInt(KEY_ENV_ID, -1);
    }

    public static String getEnvName() {
        return sPrefs == null ? null : sPrefs.getString(KEY_ENV_NAME, null);
    }

    public static void setEnv(int envId, String envName) {
        if (sPrefs != null) {
            // Both values go into one edit and one apply(), so the id and the name are stored
            // together; apply() writes to disk asynchronously.
            sPrefs.edit().putInt(KEY_ENV_ID, envId).putString(KEY_ENV_NAME, envName).apply();
        }
    }
}
