package com.meituan.android.common.locate.reporter;

import android.content.SharedPreferences;

import com.meituan.android.common.locate.provider.ContextProvider;

/**
 * The location server's config preferences, as the reporters, strategies and caches read them.
 */
public final class ReporterPrefs {
    private ReporterPrefs() {
    }

    public static SharedPreferences getPreferences() {
        return ConfigCenter.getConfigSharePreference(ContextProvider.getContext());
    }
}
