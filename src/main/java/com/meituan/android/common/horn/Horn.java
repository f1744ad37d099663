package com.meituan.android.common.horn;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Remote config by key. There is no config service here: each key answers the config last kept on
 * disk for it, and a callback registered for a key hears that config at once.
 */
public class Horn {
    private static final String PREFS = "horn_config_cache";
    private static volatile Context appContext;
    private static volatile HornConfiguration configuration;
    private static volatile boolean controlPeriod;

    public static void init(Context context) {
        init(context, null);
    }

    public static synchronized void init(Context context, HornConfiguration config) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        if (config != null) {
            configuration = config;
        }
    }

    public static void register(String key, HornCallback callback) {
        register(key, callback, null);
    }

    public static void register(String key, HornCallback callback, Map<String, Object> params) {
        accessCache(key, callback);
    }

    public static void accessCache(String key, HornCallback callback) {
        if (callback == null) {
            return;
        }
        String cached = accessCache(key);
        callback.onChanged(cached != null, cached);
    }

    public static String accessCache(String key) {
        Context context = appContext;
        if (context == null || key == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }

    public static void debug(Context context, String key, boolean isDebug) {
        init(context);
    }

    public static void preload(String... keys) {
    }

    public static void setControlPeriod(boolean isActive) {
        controlPeriod = isActive;
    }
}
