// Stand-in for the maker's net singleton SDK (com.meituan.android.c): the process's fingerprint manager, made once by the maker set at start.
package com.meituan.android.c;

import com.meituan.android.common.fingerprint.FingerprintManager;

public final class FingerprintManagerProvider {
    private static volatile FingerprintManagerFactory maker;
    private static volatile FingerprintManager manager;

    private FingerprintManagerProvider() {
    }

    public static void setFactory(FingerprintManagerFactory fingerprintMaker) {
        maker = fingerprintMaker;
    }

    public static synchronized FingerprintManager get() {
        if (manager == null && maker != null) {
            manager = maker.create();
        }
        return manager;
    }
}
