package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;

/**
 * Keeps no state, so one shared instance serves every caller. storage() runs again on each get().
 */
public final class FingerprintManager$$Lambda$48 implements InfoGetter {
    public static final FingerprintManager$$Lambda$48 instance = new FingerprintManager$$Lambda$48();

    private FingerprintManager$$Lambda$48() {
    }

    public static InfoGetter lambdaFactory$() {
        return instance;
    }

    @Override
    public final Object get() {
        return FingerprintManager.storage();
    }
}
