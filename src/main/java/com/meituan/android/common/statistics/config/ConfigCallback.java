package com.meituan.android.common.statistics.config;

/**
 * The answer to a statistics module's config read ({@link ConfigManager#readConfigFromCache},
 * {@link ConfigManager#readConfigFromNetwork}): whether it was had, and its text.
 */
public interface ConfigCallback {
    void onChanged(boolean success, String config);
}
