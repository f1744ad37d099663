/*
 * Keeps the one id, a one id made on the device and an OAID privacy flag in the private
 * preferences file "oneid_pref", behind one lazily made instance per process. Setters write with
 * apply, so the disk write is asynchronous, though later reads in the process already see the new
 * value.
 */
package com.meituan.android.common.unionid.oneid.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one id and its settings, kept in private preferences.
 */
public final class OneIdSharePref {
    private static volatile OneIdSharePref instance;
    private final SharedPreferences prefs;

    private OneIdSharePref(Context context) {
        // Holding the application context keeps the shared instance from pinning an activity
        // passed in.
        this.prefs = context.getApplicationContext().getSharedPreferences("oneid_pref", Context.MODE_PRIVATE);
    }

    public static OneIdSharePref getInstance(Context context) {
        // Double-checked with the volatile field; only the first caller's context is used.
        if (instance == null) {
            synchronized (OneIdSharePref.class) {
                if (instance == null) {
                    instance = new OneIdSharePref(context);
                }
            }
        }
        return instance;
    }

    public void setOaidPrivacyMode(boolean privacyMode) {
        this.prefs.edit().putBoolean("oaid_privacy_mode", privacyMode).apply();
    }

    public String getOneId() {
        // "" until a one id has been stored.
        return this.prefs.getString("one_id", "");
    }

    public void setOneId(String oneId) {
        this.prefs.edit().putString("one_id", oneId).apply();
    }

    public String getLocalSimulatedOneid() {
        return this.prefs.getString("local_simulated_one_id", "");
    }

    public void setLocalSimulatedOneid(String oneId) {
        this.prefs.edit().putString("local_simulated_one_id", oneId).apply();
    }
}
