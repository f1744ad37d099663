package com.meituan.android.mrn.config;

/**
 * The host app's identity that MRN pages read: version, bundle version, campaign code and uuid.
 */
public interface AppInfo {
    String getVersionName();

    int getBundleVersion();

    int getCampaignCode();

    String getUuid();
}
