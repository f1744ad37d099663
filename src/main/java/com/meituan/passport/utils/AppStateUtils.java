package com.meituan.passport.utils;

/** Whether a sign-in flow is on screen, and whether the last one ended signed in. */
public final class AppStateUtils {
    private static volatile boolean active;
    private static volatile boolean loginFlag;

    private AppStateUtils() {
    }

    public static void setActive(boolean value) {
        active = value;
    }

    public static boolean isActive() {
        return active;
    }

    public static void setLoginFlag(boolean value) {
        loginFlag = value;
    }

    public static boolean getLoginFlag() {
        return loginFlag;
    }

    /** Whether a third-party login type is QQ's ("tencent", "qq", ...) rather than WeChat's. */
    public static boolean isQqType(String loginType) {
        return loginType != null && (loginType.equals("tencent") || loginType.startsWith("qq"));
    }
}
