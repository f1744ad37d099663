/*
 * Keeps one device id per install. The first getSyncUUID call with a context reads the id from
 * preferences or makes a new one, stores it, and tells every registered listener. Later calls
 * answer from memory.
 */
package com.meituan.uuid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device uuid: made once, kept in the app's private preferences, and handed to the
 * registered listeners.
 */
public final class GetUUID {
    private static final GetUUID INSTANCE = new GetUUID();
    private final List<UUIDListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * volatile, so getDeviceId and loadUUIDFromSelfCache can read a value set under the lock
     * without taking the lock. It is null until loaded.
     */
    private volatile String uuid;

    private GetUUID() {
    }

    public static GetUUID getInstance() {
        return INSTANCE;
    }

    public static String getDeviceId() {
        return INSTANCE.uuid;
    }

    public void registerUUIDListener(UUIDListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    /**
     * Only reads the stored id: it never makes one and never notifies listeners, so it can return
     * null.
     */
    public String loadUUIDFromSelfCache(Context context, UUIDChangedListener changedListener) {
        if (this.uuid == null && context != null) {
            this.uuid = prefs(context).getString("uuid", null);
        }
        return this.uuid;
    }

    public String getUUID(Context context) {
        return getSyncUUID(context, null);
    }

    public synchronized String getSyncUUID(Context context, UUIDListener listener) {
        if (TextUtils.isEmpty(this.uuid) && context != null) {
            SharedPreferences prefs = prefs(context);
            String stored = prefs.getString("uuid", null);
            if (TextUtils.isEmpty(stored)) {
                // A random UUID with its dashes removed and upper-cased, which gives 32 hex
                // characters.
                stored = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                prefs.edit().putString("uuid", stored).apply();
            }
            this.uuid = stored;
            for (UUIDListener l : this.listeners) {
                l.notify(context, stored);
            }
        }
        // The caller's own listener hears the current id on every call. That id is null when no
        // context has been given and no id exists yet.
        if (listener != null) {
            listener.notify(context, this.uuid);
        }
        return this.uuid;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("device_uuid", Context.MODE_PRIVATE);
    }
}
