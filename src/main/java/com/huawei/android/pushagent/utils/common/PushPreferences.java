/*
 * Wraps one private preference file of the push agent. It gives typed reads with empty defaults
 * and a string write.
 */
package com.huawei.android.pushagent.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One of the push agent's preference files: strings default to "", numbers to 0.
 */
public class PushPreferences {

    private final SharedPreferences prefs;

    public PushPreferences(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean saveString(String key, String value) {
        // commit writes synchronously, blocking the caller, and returns whether the change reached
        // storage.
        return prefs.edit().putString(key, value).commit();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }
}
