package com.meituan.android.common.locate.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.common.locate.provider.ContextProvider;

/**
 * Opens the SDK's named preferences files in the app's context (null before the SDK has one).
 */
public final class SharedPrefsUtil {
    private SharedPrefsUtil() {
    }

    public static SharedPreferences getPreferences(String name) {
        Context context = ContextProvider.getContext();
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
