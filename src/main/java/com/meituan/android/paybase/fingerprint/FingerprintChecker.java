package com.meituan.android.paybase.fingerprint;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;

/**
 * The state of the device's fingerprints for paying: 1 when fingerprints are enrolled and can be
 * verified, 0 when not.
 */
public final class FingerprintChecker {

    private FingerprintChecker() {
    }

    public static int getStatus(Activity activity) {
        FingerprintManager manager = FingerprintUtils.manager(activity);
        try {
            return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints() ? 1 : 0;
        } catch (SecurityException e) {
            return 0;
        }
    }
}
