/*
 * Contract for a source of versioned ConfigRecord values, looked up by version number.
 */
package com.meituan.android.mrn.config.model;

public interface ConfigProvider {
    ConfigRecord findByVersion(long version);

    long getVersion();
}
