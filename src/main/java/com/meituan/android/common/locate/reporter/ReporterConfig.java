package com.meituan.android.common.locate.reporter;

import android.content.SharedPreferences;

import com.meituan.android.common.locate.provider.ContextProvider;

/**
 * The fingerprint settings of the location server's config: whether a fingerprint is cut to a
 * maximum length (and that length), whether the last one is cached, and whether collecting waits
 * for the Wi-Fi collector and the locating to run; whether the perception fingerprint is collected. Defaults apply until the server sent a value.
 */
public final class ReporterConfig {
    private static final ReporterConfig INSTANCE = new ReporterConfig();

    public static ReporterConfig getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ConfigCenter.getConfigSharePreference(ContextProvider.getContext());
    }

    public boolean isFingerprintSizeLimit() {
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.getBoolean("fingerprint_size_limit", false);
    }

    public long getFingerprintMaxSize() {
        SharedPreferences prefs = prefs();
        return prefs == null ? 8192 : prefs.getLong("fingerprint_max_size", 8192);
    }

    public boolean isGzipCacheEnabled() {
        SharedPreferences prefs = prefs();
        return prefs == null || prefs.getBoolean("gzip_cache_enabled", true);
    }

    public boolean isFingerprintEnabled() {
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.getBoolean("fingerprint_enabled", false);
    }

    public boolean needCheckProviders() {
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.getBoolean("need_check_providers", false);
    }
}
