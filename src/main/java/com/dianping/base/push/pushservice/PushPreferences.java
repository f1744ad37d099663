/*
 * Wraps one SharedPreferences file, opened in private mode, with typed getters and single-value
 * setters.
 */
package com.dianping.base.push.pushservice;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named preferences file of the push service; the service's own settings live in
 * "dppushservice", the file that PushPreferenceCleaner clears with the others.
 */
public final class PushPreferences {
    public static final String DEFAULT_NAME = "dppushservice";

    private final SharedPreferences prefs;

    private PushPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Returns a new wrapper on each call; Android caches SharedPreferences per name within the
     * process, so all wrappers of one name see the same values.
     */
    public static PushPreferences getInstance(Context context) {
        return getPreferences(context, DEFAULT_NAME);
    }

    public static PushPreferences getPreferences(Context context, String name) {
        return new PushPreferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * Each put opens its own editor and calls apply, which updates memory at once and writes to
     * disk asynchronously. Two puts are two separate commits, not one atomic change.
     */
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Removing a key that is absent changes nothing.
     */
    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
