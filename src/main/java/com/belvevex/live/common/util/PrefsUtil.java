package com.belvevex.live.common.util;

import android.content.Context;

import com.belvevex.live.base.config.PrefsConfig;

/**
 * Reads and writes the live module's settings in the app's private SharedPreferences file of the
 * given name.
 */
public final class PrefsUtil {

    private PrefsUtil() {
    }

    public static boolean getBoolean(Context context, String prefsName, String key, boolean defValue) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String prefsName, String key, boolean value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /** Forgets all of the live module's own settings ({@link PrefsConfig#PREFS_NAME}), as on signing out. */
    public static void clear(Context context) {
        context.getSharedPreferences(PrefsConfig.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static boolean getBoolean(Context context, String prefsName, String key) {
        return getBoolean(context, prefsName, key, false);
    }

    /** The text under the key, empty when none is stored. */
    public static String getString(Context context, String prefsName, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String prefsName, String key, String value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Keeps the signed-in user's noble type among the live module's own settings. */
    public static void saveUserTag(Context context, int userTag) {
        context.getSharedPreferences(PrefsConfig.PREFS_NAME, Context.MODE_PRIVATE).edit().putInt("user_tag", userTag).apply();
    }
}
