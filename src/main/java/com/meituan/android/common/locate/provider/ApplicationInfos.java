package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The host app as the location requests name it: its package (platformName) and version name
 * (platformVersion); the location key and the city of the request are set by the host.
 */
public final class ApplicationInfos {
    private static volatile ApplicationInfos sInstance;
    private static volatile String sAppAuthkey = "";
    private static volatile String sRequestCityid = "";

    public final String platformName;
    public final String platformVersion;

    private ApplicationInfos(Context context) {
        String name = "";
        String version = "";
        if (context != null) {
            name = context.getPackageName();
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(name, 0);
                if (info.versionName != null) {
                    version = info.versionName;
                }
            } catch (Exception e) {
                // an app without package info keeps the empty version
            }
        }
        platformName = name;
        platformVersion = version;
    }

    public static ApplicationInfos getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ApplicationInfos.class) {
                if (sInstance == null) {
                    sInstance = new ApplicationInfos(context);
                }
            }
        }
        return sInstance;
    }

    public static String getAppAuthkey() {
        return sAppAuthkey;
    }

    public static void setAppAuthkey(String authKey) {
        sAppAuthkey = authKey == null ? "" : authKey;
    }

    public static String getRequestCityid() {
        return sRequestCityid;
    }

    public static void setRequestCityid(String cityId) {
        sRequestCityid = cityId == null ? "" : cityId;
    }
}
