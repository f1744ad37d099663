// Stand-in for the maker's risk control SDK: the process's fingerprint manager, the one the net singleton SDK makes (com.meituan.android.c.FingerprintManagerProvider).
package com.meituan.android.riskcontrol;

import com.meituan.android.common.fingerprint.FingerprintManager;

public final class FingerprintManagerHolder {
    private FingerprintManagerHolder() {
    }

    // null while the app has set no maker of it
    public static FingerprintManager getFingerprintManager() {
        return com.meituan.android.c.FingerprintManagerProvider.get();
    }
}
