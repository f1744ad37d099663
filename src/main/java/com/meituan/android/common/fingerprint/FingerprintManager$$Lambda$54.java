/*
 * Holds one FingerprintInfoProvider and exposes a static setFingerprintInfo helper over it as an
 * InfoGetter, so the helper runs on demand.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.FingerprintInfoProvider;
import com.meituan.android.common.fingerprint.utils.InfoGetter;

public final class FingerprintManager$$Lambda$54 implements InfoGetter {
    /**
     * This reference is fixed when the factory builds the getter, and each factory call creates a
     * new getter.
     */
    public final FingerprintInfoProvider arg$1;

    private FingerprintManager$$Lambda$54(FingerprintInfoProvider fingerprintInfoProvider) {
        this.arg$1 = fingerprintInfoProvider;
    }

    public static InfoGetter lambdaFactory$(FingerprintInfoProvider fingerprintInfoProvider) {
        return new FingerprintManager$$Lambda$54(fingerprintInfoProvider);
    }

    @Override
    public final Object get() {
        // Each call re-invokes the helper with the stored provider, and nothing is cached.
        return FingerprintManager._lambda$setFingerprintInfo$48(this.arg$1);
    }
}
