package com.meituan.android.pay.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

/**
 * What the device offers for fingerprint pay, read from the system's fingerprint service.
 */
public final class FingerprintSupport {
    private FingerprintSupport() {
    }

    /** The sensor has a fingerprint enrolled, so fingerprint pay can be turned on. */
    public static boolean isSupported(Context context) {
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        try {
            return hasEnrolled(context) && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** The device has a fingerprint sensor, on which fingerprints can be enrolled in the settings. */
    public static boolean hasEnrolled(Context context) {
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        try {
            return manager != null && manager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }
}
