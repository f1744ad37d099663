package com.sankuai.common.config;

import com.sankuai.common.device.DeviceInfo2;

/**
 * App values that the older analytics interceptors (MovieAnalyzerFactory) add to every event. The
 * device values are taken from DeviceInfo2, which the app's start fills, when AppInfo is first
 * used. lch and pushId say where the current launch came from; the launch interceptor sets them
 * from a launch link and puts back these defaults when a session times out.
 */
public final class AppInfo {
    public static String channel = DeviceInfo2.channel;
    public static String subcid;
    public static String mac = DeviceInfo2.macAddress;
    public static String iccid;
    public static String imsi;
    public static String dtk = DeviceInfo2.deviceToken;
    public static String mobileNetworkOperator = DeviceInfo2.getSimOperator();
    // A session id is this prefix followed by the session's start time.
    public static String msidPrefix = DeviceInfo2.imei;
    public static String lch = "movie";
    public static String pushId = "";

    private AppInfo() {
    }

    public static String getUuid() {
        return DeviceInfo2.uuid;
    }

    public static String getNetwork() {
        return DeviceInfo2.getNetworkName();
    }
}
