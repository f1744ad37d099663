// Stand-in for the maker's net singleton SDK (com.meituan.android.c): the process's fingerprint manager, made once by the maker set at start.
package com.meituan.android.c;

import com.meituan.android.common.fingerprint.FingerprintManager;

public final class e_2 {
    private static volatile g_2 maker;
    private static volatile FingerprintManager manager;

    private e_2() {
    }

    public static void a(g_2 fingerprintMaker) {
        maker = fingerprintMaker;
    }

    public static synchronized FingerprintManager a() {
        if (manager == null && maker != null) {
            manager = maker.a();
        }
        return manager;
    }
}
