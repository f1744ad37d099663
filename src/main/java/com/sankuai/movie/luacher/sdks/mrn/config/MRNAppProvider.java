package com.sankuai.movie.luacher.sdks.mrn.config;

import com.meituan.android.mrn.config.AppInfo;
import com.sankuai.common.device.DeviceInfo2;

/**
 * The app's identity as MRN pages read it (ConfigManager2's AppInfo, set by MRNSdkInit): the values
 * the app's own requests send, read from DeviceInfo2 on every call.
 */
public final class MRNAppProvider implements AppInfo {

    @Override
    public String getVersionName() {
        return DeviceInfo2.versionName;
    }

    // The app's requests send the version code as movieBundleVersion (UrlBuilder)
    @Override
    public int getBundleVersion() {
        return DeviceInfo2.versionCode;
    }

    // The campaign part of the app identifier (DeviceInfo2.getAppIdentifier: "AmovieBmovieC...")
    @Override
    public String getCampaignCode() {
        return "movie";
    }

    @Override
    public String getUuid() {
        return DeviceInfo2.uuid;
    }

    // The mobile app id that CodeLogInit and MetricsInit report
    @Override
    public String getAppId() {
        return "12";
    }

    @Override
    public String getAppName() {
        return DeviceInfo2.appName;
    }

    @Override
    public String getBuildNumber() {
        return String.valueOf(DeviceInfo2.versionCode);
    }
}
