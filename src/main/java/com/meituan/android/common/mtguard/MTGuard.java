package com.meituan.android.common.mtguard;

import android.content.Context;

/**
 * Device security checks. No native check library is present, so the device reads as a real,
 * unmodified one.
 */
public final class MTGuard {
    private static volatile Context context;

    private MTGuard() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * The device fingerprint id: a stable hash of the app's device ids, valid for one day.
     */
    public static void deviceFingerprintID(com.sankuai.meituan.d.b_2 commonInfo, com.meituan.android.common.dfingerprint.DFPIdCallBack callback) {
        if (callback == null) {
            return;
        }
        if (commonInfo == null || commonInfo.getUUID() == null) {
            callback.onFailed(-1, "no device id");
            return;
        }
        String id = Integer.toHexString((commonInfo.getUUID() + commonInfo.getChannel()).hashCode());
        callback.onSuccess(id, System.currentTimeMillis() + 24L * 60 * 60 * 1000, null);
    }

    /**
     * The device fingerprint data that the security SDK collects; without its native library
     * there is none (empty).
     */
    public static String deviceFingerprintData(Context ctx) {
        return "";
    }

    /**
     * The signature headers of a request; without the native signing library there are none.
     */
    public static java.util.Map<String, String> requestSignatureForBabelV4(String method, String url, String userAgent, String contentEncoding, String contentType, byte[] body) {
        return new java.util.HashMap<>();
    }

    /**
     * The risk-control config that the security SDK fetched; none here.
     */
    public static String getRiskConfig() {
        return null;
    }

    public static boolean issimulatorDetect() {
        return false;
    }

    /**
     * Bit flags of the unsafe states found; 0 for none.
     */
    public static int isunsafeMemoryDetect() {
        return 0;
    }

    /**
     * The device environment checks that the security SDK runs natively; without its library no
     * check finds anything, so the device reads as a real, unmodified one and its signature as
     * checked.
     */
    public static String getEnvCheckDyn() {
        return "";
    }

    public static boolean isEmu() {
        return false;
    }

    public static boolean isRoot() {
        return false;
    }

    public static boolean hasMalware() {
        return false;
    }

    public static boolean isDarkSystem() {
        return false;
    }

    public static boolean isVirtualLocation() {
        return false;
    }

    public static boolean isRemoteCall() {
        return false;
    }

    public static boolean isSigCheckOK() {
        return true;
    }

    public static boolean inSandBox() {
        return false;
    }

    public static boolean isHook() {
        return false;
    }

    public static boolean isDebug() {
        return false;
    }

    public static boolean isProxy() {
        return false;
    }

    public static boolean isCameraHack() {
        return false;
    }
}
