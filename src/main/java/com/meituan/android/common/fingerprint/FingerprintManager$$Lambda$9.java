/*
 * Exposes a static setFingerprintInfo helper with no arguments as an InfoGetter, and a single
 * shared instance is reused since it holds no state.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;

public final class FingerprintManager$$Lambda$9 implements InfoGetter {
    public static final FingerprintManager$$Lambda$9 instance = new FingerprintManager$$Lambda$9();

    private FingerprintManager$$Lambda$9() {
    }

    /**
     * Returns the same object on each call.
     */
    public static InfoGetter lambdaFactory$() {
        return instance;
    }

    @Override
    public final Object get() {
        return FingerprintManager._lambda$setFingerprintInfo$6();
    }
}
