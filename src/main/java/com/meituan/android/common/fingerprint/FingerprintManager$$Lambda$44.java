package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;

/**
 * Keeps no state, so one shared instance serves every caller. procLastModifiedTime runs again on
 * each get().
 */
public final class FingerprintManager$$Lambda$44 implements InfoGetter {
    public static final FingerprintManager$$Lambda$44 instance = new FingerprintManager$$Lambda$44();

    private FingerprintManager$$Lambda$44() {
    }

    public static InfoGetter lambdaFactory$() {
        return instance;
    }

    @Override
    public final Object get() {
        return FingerprintManager.procLastModifiedTime();
    }
}
