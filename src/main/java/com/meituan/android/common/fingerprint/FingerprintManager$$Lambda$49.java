/*
 * Wraps a FingerprintManager so a static setFingerprintInfo helper can be passed around as an
 * InfoGetter and run only when get() is called.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;

public final class FingerprintManager$$Lambda$49 implements InfoGetter {
    public final FingerprintManager arg$1;

    private FingerprintManager$$Lambda$49(FingerprintManager fingerprintManager) {
        this.arg$1 = fingerprintManager;
    }

    public static InfoGetter lambdaFactory$(FingerprintManager fingerprintManager) {
        return new FingerprintManager$$Lambda$49(fingerprintManager);
    }

    /**
     * Each call runs the helper afresh on the stored manager, and no value is cached.
     */
    @Override
    public final Object get() {
        return FingerprintManager._lambda$setFingerprintInfo$43(this.arg$1);
    }
}
