/*
 * Default CastConfig that CastManager uses when setConfig was not called. It returns null for the
 * preferences and executor and empty strings for the id and secret, so CastManager neither saves
 * nor loads the last connected device key.
 */
package com.drarevel.android.cast;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;

public class CastConfigImpl implements CastConfig {
    public CastConfigImpl(Context context) {
    }

    @Override
    public SharedPreferences getSharePreference() {
        return null;
    }

    @Override
    public ExecutorService getExecutorService() {
        return null;
    }

    @Override
    public String getLeCastAppId() {
        return "";
    }

    @Override
    public String getLeCastAppSecret() {
        return "";
    }
}
