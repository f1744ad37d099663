/*
 * Exposes FingerprintManager.procLastModifiedTime as an InfoGetter through one shared, stateless
 * instance, so the value is read only when get() is called.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;

public final class ProcLastModifiedTimeGetter implements InfoGetter {
    public static final ProcLastModifiedTimeGetter instance = new ProcLastModifiedTimeGetter();

    private ProcLastModifiedTimeGetter() {
    }

    public static InfoGetter lambdaFactory$() {
        return instance;
    }

    /**
     * The static method runs again on each call, and no result is cached.
     */
    @Override
    public final Object get() {
        return FingerprintManager.procLastModifiedTime();
    }
}
