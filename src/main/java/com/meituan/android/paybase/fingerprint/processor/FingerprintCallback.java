package com.meituan.android.paybase.fingerprint.processor;

import android.hardware.fingerprint.FingerprintManager;

/**
 * The outcomes of one fingerprint check: a match, a finger that did not match (the check goes
 * on), a sensor that failed, and a check given up after too many misses.
 */
public interface FingerprintCallback {
    void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result);

    void onAuthenticationFailed();

    void onSensorError();

    void onVerifyFail();
}
