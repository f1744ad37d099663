package com.meituan.android.cipstorage;

/**
 * Settings of the key-value file engine under the storage; here the keys live in preferences
 * files, so only the error-monitoring switch is kept.
 */
public final class MMKV {
    private static volatile boolean errorMonitoring;

    private MMKV() {
    }

    public static void a(boolean enableErrorMonitoring) {
        errorMonitoring = enableErrorMonitoring;
    }
}
