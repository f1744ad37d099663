package com.meituan.android.mrn.config;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.meituan.android.mrn.storage.AppContextHolder;
import com.sankuai.common.device.ChannelUtils;

/**
 * The host app as MRN describes it to its update server and its debug screens: name, id and uuid
 * from the AppInfo the host set on ConfigManager2 (empty while it set none), the installed
 * package's version, the app's channel and MRN's own version (the one its pages get as
 * "mrnVersion").
 */
public final class MRNAppConfig {
    public static final String MRN_VERSION = "3.1252.201";

    public String getAppName() {
        AppInfo appInfo = EnvironmentManager.getAppInfo();
        return appInfo == null || appInfo.getAppName() == null ? "" : appInfo.getAppName();
    }

    public String getAppId() {
        AppInfo appInfo = EnvironmentManager.getAppInfo();
        return appInfo == null || appInfo.getAppId() == null ? "" : appInfo.getAppId();
    }

    public String getUuid() {
        AppInfo appInfo = EnvironmentManager.getAppInfo();
        return appInfo == null || appInfo.getUuid() == null ? "" : appInfo.getUuid();
    }

    public String getChannel() {
        Context context = AppContextHolder.getAppContext();
        return context == null ? "" : ChannelUtils.getChannel(context);
    }

    // 0 when the package can't be read
    public int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public String getMrnVersion() {
        return MRN_VERSION;
    }

    private static PackageInfo packageInfo() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
