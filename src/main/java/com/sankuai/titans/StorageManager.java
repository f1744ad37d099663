/*
 * Lazily builds a single instance with double-checked locking. It opens the "titans_storage"
 * preferences through the application context of the first caller; contexts passed later are
 * ignored. Only a read method is exposed here.
 */
package com.sankuai.titans;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The web container's key-value store (what pages and the debug panel save).
 */
public final class StorageManager {
    /**
     * Volatile so the unlocked check in getInstance sees only a finished instance.
     */
    private static volatile StorageManager instance;

    private final SharedPreferences preferences;

    private StorageManager(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences("titans_storage", Context.MODE_PRIVATE);
    }

    public static StorageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StorageManager.class) {
                if (instance == null) {
                    instance = new StorageManager(context);
                }
            }
        }
        return instance;
    }

    public String getValue(String key) {
        // Returns null for a key that was never stored.
        return preferences.getString(key, null);
    }
}
