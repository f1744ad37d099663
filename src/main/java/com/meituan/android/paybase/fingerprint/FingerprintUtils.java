package com.meituan.android.paybase.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import com.meituan.android.context.AppContextHolder;

/**
 * Whether this device can pay by fingerprint, read from the system's fingerprint service.
 */
public final class FingerprintUtils {

    private FingerprintUtils() {
    }

    static FingerprintManager manager(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    /**
     * True when the device has a fingerprint sensor.
     */
    public static boolean isSupported() {
        FingerprintManager manager = manager(AppContextHolder.getContext());
        try {
            return manager != null && manager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * What the pay server is told of the device's fingerprint support: "1" when it has a sensor,
     * "0" when not.
     */
    public static String getFingerprintInfo() {
        return isSupported() ? "1" : "0";
    }
}
