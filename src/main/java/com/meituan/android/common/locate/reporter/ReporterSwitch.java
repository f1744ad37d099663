package com.meituan.android.common.locate.reporter;

import android.content.SharedPreferences;

import com.meituan.android.common.locate.provider.ContextProvider;

/**
 * The fingerprint switches of the location server's config: whether a fingerprint that the new
 * engine built replaces this SDK's (gzip update), and whether this SDK's fingerprints go to the new
 * engine (new gzip upload).
 */
public final class ReporterSwitch {
    private static final ReporterSwitch INSTANCE = new ReporterSwitch();

    public static ReporterSwitch getInstance() {
        return INSTANCE;
    }

    private boolean get(String key, boolean def) {
        SharedPreferences prefs = ConfigCenter.getConfigSharePreference(ContextProvider.getContext());
        return prefs == null ? def : prefs.getBoolean(key, def);
    }

    public boolean isGzipUpdateEnabled() {
        return get("gzip_update_enabled", true);
    }

    public boolean isNewGzipUploadEnabled() {
        return get("new_gzip_upload_enabled", true);
    }
}
