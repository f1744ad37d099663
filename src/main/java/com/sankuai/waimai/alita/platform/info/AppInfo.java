package com.sankuai.waimai.alita.platform.info;

import android.os.Build;

/**
 * What the SDK tells the server about the app and the device; values the host never gave stay
 * null.
 */
public final class AppInfo {
    public static String deviceType = Build.MODEL;

    private static final AppInfo INSTANCE = new AppInfo();

    private String appName;
    private String appVersion;
    private String uuid;
    private String dpid;
    private String unionId;

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDpid() {
        return dpid;
    }

    public String getUnionId() {
        return unionId;
    }
}
