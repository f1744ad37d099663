/*
 * Holds one FingerprintManager and exposes a static setFingerprintInfo helper as an InfoGetter, so
 * the helper runs only when get() is invoked.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;

public final class FingerprintManager$$Lambda$46 implements InfoGetter {
    public final FingerprintManager arg$1;

    private FingerprintManager$$Lambda$46(FingerprintManager fingerprintManager) {
        this.arg$1 = fingerprintManager;
    }

    public static InfoGetter lambdaFactory$(FingerprintManager fingerprintManager) {
        return new FingerprintManager$$Lambda$46(fingerprintManager);
    }

    /**
     * Each call goes straight to the helper with the stored manager, and nothing is kept between
     * calls.
     */
    @Override
    public final Object get() {
        return FingerprintManager._lambda$setFingerprintInfo$41(this.arg$1);
    }
}
