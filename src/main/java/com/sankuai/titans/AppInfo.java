package com.sankuai.titans;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sankuai.meituan.android.knb.KNBRuntime;
import com.sankuai.meituan.android.knb.KNBWebManager;

/**
 * The app as Titans reports it: KNB's app id and the device id (from the environment the app gave
 * KNB at start, empty before) and the app's version name (empty when unknown).
 */
public final class AppInfo {

    private static final AppInfo INSTANCE = new AppInfo();

    private AppInfo() {
    }

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        KNBWebManager.IEnvironment environment = KNBWebManager.getEnvironment();
        String appId = environment == null ? null : environment.getKNBAppId();
        return appId == null ? "" : appId;
    }

    public String getDeviceId() {
        KNBWebManager.IEnvironment environment = KNBWebManager.getEnvironment();
        String deviceId = environment == null ? null : environment.getDeviceId();
        return deviceId == null ? "" : deviceId;
    }

    public String getAppVersion() {
        Context context = KNBRuntime.getRuntime().getContext();
        if (context == null) {
            return "";
        }
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
