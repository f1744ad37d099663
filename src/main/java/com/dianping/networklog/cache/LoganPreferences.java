/*
 * Wraps one lazily opened SharedPreferences file and puts every long and boolean read or write
 * behind a shared time gate. Each of the four accessors calls isIntervalElapsed first. When the
 * gate refuses, writes are dropped and reads return the default without touching storage. The
 * preferences instance is created once under a lock, with its file name taken from the first
 * context's tag, and is reused for every later context.
 */
package com.dianping.networklog.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dianping.networklog.LoganSettings;

import java.util.concurrent.atomic.AtomicLong;

public final class LoganPreferences {
    public static final Object lock = new Object();
    public static volatile SharedPreferences prefs;
    /**
     * Starts at class load, so every call within the first interval after loading is refused.
     */
    public static AtomicLong lastCheckTime = new AtomicLong(System.currentTimeMillis());

    public static SharedPreferences.Editor getEditor(Context context) {
        if (context != null) {
            SharedPreferences preferences = getPrefs(context);
            return preferences == null ? null : preferences.edit();
        } else {
            return null;
        }
    }

    @Deprecated
    public static SharedPreferences getPreferences(Context context, String name) {
        // The name argument is ignored, and every caller gets the same shared file.
        return getPrefs(context);
    }

    public static void putLong2(Context context, String key, long value) {
        if (isIntervalElapsed() && context != null) {
            SharedPreferences preferences = getPrefs(context);
            if (preferences != null) {
                preferences.edit().putLong(key, value).apply();
            }
        }

    }

    public static void putBoolean2(Context context, String key, boolean value) {
        if (isIntervalElapsed() && context != null) {
            SharedPreferences preferences = getPrefs(context);
            if (preferences != null) {
                preferences.edit().putBoolean(key, value).apply();
            }
        }

    }

    private static boolean isIntervalElapsed() {
        // Lets a read or write through at most once per configured interval
        long now = System.currentTimeMillis();
        long last = lastCheckTime.get();
        boolean shouldCheck = now - last > LoganSettings.getPreferencesInterval();
        if (shouldCheck) {
            // compareAndSet lets only one of the threads that saw the same stored time pass; the
            // others get false. Example with a 60000 ms interval: last 1000 and now 70000 give
            // 69000 > 60000, so one caller passes and the stored time becomes 70000.
            shouldCheck = lastCheckTime.compareAndSet(last, now);
        }
        return shouldCheck;
    }

    public static long getLong(Context context, String key) {
        if (isIntervalElapsed() && context != null) {
            SharedPreferences preferences = getPrefs(context);
            if (preferences != null) {
                // A refused or missing read returns 0, which cannot be told apart from a stored
                // zero.
                return preferences.getLong(key, 0L);
            }
        }
        return 0L;
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        if (isIntervalElapsed() && context != null) {
            SharedPreferences preferences = getPrefs(context);
            if (preferences != null) {
                return preferences.getBoolean(key, def);
            }
        }
        return def;
    }

    private static SharedPreferences getPrefs(Context context) {
        if (context == null) {
            return null;
        } else {
            // Double-checked locking on the volatile field, so only the first caller opens the
            // file.
            if (prefs == null) {
                synchronized(lock) {
                    if (prefs == null) {
                        String procName = ContextChecker.getTag(context);
                        // An empty tag or "main" maps to "bfe_logan". Any other tag, such as
                        // "push", gives "bfe_logan.push", which keeps a separate file per tag.
                        if (!TextUtils.isEmpty(procName) && !"main".equals(procName)) {
                            procName = "bfe_logan." + procName;
                        } else {
                            procName = "bfe_logan";
                        }

                        prefs = context.getSharedPreferences(procName, Context.MODE_PRIVATE);
                    }
                }
            }

            return prefs;
        }
    }
}
