/*
 * Holds process-wide settings as public static fields that other code reads directly; TrackingTag,
 * for one, joins groupName, channel, appId, sessionId and extraInfo into a tag string. The page
 * name, previous page name and login state are volatile and read through synchronized accessors,
 * so a value written on one thread is visible to readers on other threads.
 */
package com.meituan.android.base;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 全局配置
 */
public final class BaseConfig {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static String channel = "0";
    public static String appId = "0";
    public static String deviceId;
    public static String userId;
    public static String userToken;
    public static String sessionId;
    @Deprecated
    public static String sdkVersion = "";
    public static String appVersion = "";
    public static String imei = "000000000000000";
    public static String groupName = "group";
    public static String extraInfo = "";
    public static String referrer = "";

    public static long startTime = -1;
    public static boolean debugEnabled = true;
    public static String cpuArch = "arm";
    public static boolean isColdStart;
    public static int networkType = -1;

    public static volatile String pageName = "None";
    public static volatile String previousPageName = "None";
    /**
     * Boxed so it can be null, and it stays null until something assigns it.
     */
    public static volatile Boolean loginState;

    public static synchronized void setPageName(String pageName) {
        BaseConfig.pageName = pageName;
    }

    public static synchronized String getPageName() {
        return pageName;
    }

    public static synchronized String getPreviousPageName() {
        return previousPageName;
    }

    public static synchronized Boolean getLoginState() {
        return loginState;
    }
}
