/*
 * Exposes FingerprintManager.root as an InfoGetter through one shared, stateless instance, so the
 * check runs only when get() is called.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;

public final class RootInfoGetter implements InfoGetter {
    public static final RootInfoGetter instance = new RootInfoGetter();

    private RootInfoGetter() {
    }

    public static InfoGetter lambdaFactory$() {
        return instance;
    }

    /**
     * The static method runs again on each call.
     */
    @Override
    public final Object get() {
        return FingerprintManager.root();
    }
}
