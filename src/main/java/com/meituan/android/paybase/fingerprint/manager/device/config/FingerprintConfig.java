package com.meituan.android.paybase.fingerprint.manager.device.config;

import android.os.Build;

/**
 * The device as the pay server knows its fingerprint sensor: its model.
 */
public final class FingerprintConfig {
    private FingerprintConfig() {
    }

    public static String getDeviceCode() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
