package com.meituan.android.pay.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The pay pages' own settings store on the device.
 */
public final class SharedPrefsUtils {
    private SharedPrefsUtils() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("mpay", Context.MODE_PRIVATE);
    }
}
