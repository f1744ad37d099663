// Stand-in for the maker's net singleton SDK (com.meituan.android.c): makes the fingerprint manager that FingerprintManagerProvider hands out.
package com.meituan.android.c;

import com.meituan.android.common.fingerprint.FingerprintManager;

public interface FingerprintManagerFactory {
    FingerprintManager create();
}
