package com.meituan.uuid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own copy of the uuid and its digest, in a private preferences file.
 */
final class UuidSharedPrefs {

    private static final String PREFS_NAME = "mtuuid_prefs";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_DIGEST = "uuid_digest";
    private final SharedPreferences prefs;

    private UuidSharedPrefs(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The preferences of the given context's app (a light wrapper, made on each call). */
    static UuidSharedPrefs getInstance(Context context) {
        return new UuidSharedPrefs(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    void saveUuid(String uuid) {
        prefs.edit().putString(KEY_UUID, uuid).apply();
    }

    void saveDigest(String digest) {
        prefs.edit().putString(KEY_DIGEST, digest).apply();
    }

    String getUuid() {
        return prefs.getString(KEY_UUID, null);
    }

    String getDigest() {
        return prefs.getString(KEY_DIGEST, null);
    }
}
