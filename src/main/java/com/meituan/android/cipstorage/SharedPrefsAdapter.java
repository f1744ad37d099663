package com.meituan.android.cipstorage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences file that holds one channel's keys of one config.
 */
public final class SharedPrefsAdapter {
    private SharedPrefsAdapter() {
    }

    public static String fileName(String channel, StorageConfig config) {
        return "cips_" + channel + "_" + (config == null ? StorageConfig.DEFAULT : config).name;
    }

    public static SharedPreferences getSharedPreferences(String channel, StorageConfig config) {
        Context context = CleanConstants.appContext;
        if (context == null) {
            throw new CIPRuntimeException((short) 1, "not initialized");
        }
        return context.getSharedPreferences(fileName(channel, config), Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPreferences(CIPStorageCenter center, StorageConfig config) {
        return getSharedPreferences(center.channel, config);
    }
}
