package com.meituan.android.paybase.fingerprint.processor;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * Listens on the system's fingerprint sensor for one check, and hands
 * what it hears to the callback. Too many misses (the sensor locked out) give up the check; any
 * other sensor error marks the sensor as failed.
 */
public class FingerprintVerifyProcessor extends FingerprintManager.AuthenticationCallback {
    private final FingerprintManager manager;
    private final FingerprintCallback callback;
    private CancellationSignal cancellationSignal;
    private boolean sensorError;

    FingerprintVerifyProcessor(FingerprintManager manager, FingerprintCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * False when the device has no sensor or no fingerprint enrolled, or the sensor can't be
     * listened on.
     */
    public boolean startListening() {
        try {
            if (!manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
                return false;
            }
            sensorError = false;
            cancellationSignal = new CancellationSignal();
            manager.authenticate(null, cancellationSignal, 0, this, null);
            return true;
        } catch (SecurityException e) {
            sensorError = true;
            return false;
        }
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    public boolean isSensorError() {
        return sensorError;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        callback.onAuthenticationSucceeded(result);
    }

    @Override
    public void onAuthenticationFailed() {
        callback.onAuthenticationFailed();
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
            return;
        }
        if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
            callback.onVerifyFail();
        } else {
            sensorError = true;
            callback.onSensorError();
        }
    }

    static FingerprintManager manager(Context context) {
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }
}
