package com.meituan.android.mrn.config;

/**
 * The host app's identity that MRN pages read: version, bundle version, campaign code and uuid.
 */
public interface AppInfo {
    String getVersionName();

    int getBundleVersion();

    String getCampaignCode();

    String getUuid();

    // the app's id, name and build number as its app config names them
    String getAppId();

    String getAppName();

    String getBuildNumber();
}
