/*
 * Exposes FingerprintManager.storage as an InfoGetter through one shared, stateless instance, so
 * the value is computed only when get() is called.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoGetter;

public final class StorageInfoGetter implements InfoGetter {
    public static final StorageInfoGetter instance = new StorageInfoGetter();

    private StorageInfoGetter() {
    }

    public static InfoGetter lambdaFactory$() {
        return instance;
    }

    /**
     * The static method runs again on each call.
     */
    @Override
    public final Object get() {
        return FingerprintManager.storage();
    }
}
