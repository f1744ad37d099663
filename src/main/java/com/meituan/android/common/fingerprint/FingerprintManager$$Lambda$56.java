/*
 * Exposes a no-argument static setFingerprintInfo helper as an InfoGetter, and because it captures
 * nothing, one shared instance is reused everywhere.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;

public final class FingerprintManager$$Lambda$56 implements InfoGetter {
    public static final FingerprintManager$$Lambda$56 instance = new FingerprintManager$$Lambda$56();

    private FingerprintManager$$Lambda$56() {
    }

    /**
     * Returns the same object on each call.
     */
    public static InfoGetter lambdaFactory$() {
        return instance;
    }

    @Override
    public final Object get() {
        return FingerprintManager._lambda$setFingerprintInfo$50();
    }
}
