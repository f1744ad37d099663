package com.meituan.android.paybase.fingerprint.processor;

import android.hardware.fingerprint.FingerprintManager;

import com.meituan.android.context.AppContextHolder;

/**
 * Makes the processor of one fingerprint check of a pay process and scene; none where the device
 * has no fingerprint service.
 */
public final class FingerprintProcessorFactory {
    private FingerprintProcessorFactory() {
    }

    public static FingerprintVerifyProcessor create(FingerprintCallback callback, int process, String scene) {
        FingerprintManager manager = FingerprintVerifyProcessor.manager(AppContextHolder.getContext());
        return manager == null ? null : new FingerprintVerifyProcessor(manager, callback);
    }
}
