package com.dianping.titans.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values that the web container shares with native pages, kept in one preferences file.
 */
public final class StorageUtil {

    private static final String PREFS_NAME = "titans_shared_storage";

    private StorageUtil() {
    }

    /**
     * The stored value, or null when the key was never set.
     */
    public static String getSharedValue(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    /**
     * @param mode the storage level the caller asks for; every value here is kept on disk
     */
    public static void putSharedValue(Context context, String key, String value, int mode) {
        prefs(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
