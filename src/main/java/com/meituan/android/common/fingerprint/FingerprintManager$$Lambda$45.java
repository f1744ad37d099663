/*
 * Turns a static setFingerprintInfo helper that takes a FingerprintManager into an InfoGetter,
 * deferring the work until get() is invoked.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;

public final class FingerprintManager$$Lambda$45 implements InfoGetter {
    public final FingerprintManager arg$1;

    private FingerprintManager$$Lambda$45(FingerprintManager fingerprintManager) {
        this.arg$1 = fingerprintManager;
    }

    public static InfoGetter lambdaFactory$(FingerprintManager fingerprintManager) {
        return new FingerprintManager$$Lambda$45(fingerprintManager);
    }

    /**
     * No result is stored here, so repeated calls each run the helper on the captured manager
     * again.
     */
    @Override
    public final Object get() {
        return FingerprintManager._lambda$setFingerprintInfo$40(this.arg$1);
    }
}
