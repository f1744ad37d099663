package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;

/**
 * Keeps no state, so one shared instance serves every caller. root() runs again on each get().
 */
public final class FingerprintManager$$Lambda$7 implements InfoGetter {
    public static final FingerprintManager$$Lambda$7 instance = new FingerprintManager$$Lambda$7();

    private FingerprintManager$$Lambda$7() {
    }

    public static InfoGetter lambdaFactory$() {
        return instance;
    }

    @Override
    public final Object get() {
        return FingerprintManager.root();
    }
}
