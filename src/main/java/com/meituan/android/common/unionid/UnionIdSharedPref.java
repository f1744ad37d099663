/*
 * Stores the union id as one string in the private "unionid_pref" preferences, behind a singleton
 * made lazily once per process.
 */
package com.meituan.android.common.unionid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The union id, kept in private preferences so that the provider can hand it to other processes.
 */
public final class UnionIdSharedPref {
    private static volatile UnionIdSharedPref instance;
    private final SharedPreferences prefs;

    private UnionIdSharedPref(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("unionid_pref", Context.MODE_PRIVATE);
    }

    public static UnionIdSharedPref getInstance(Context context) {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the locked check stops two threads from both creating one.
        if (instance == null) {
            synchronized (UnionIdSharedPref.class) {
                if (instance == null) {
                    instance = new UnionIdSharedPref(context);
                }
            }
        }
        return instance;
    }

    public String getUnionId() {
        // Answers an empty string when no id was ever set.
        return this.prefs.getString("union_id", "");
    }

    public void setUnionId(String unionId) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        this.prefs.edit().putString("union_id", unionId).apply();
    }
}
