// Stand-in for the maker's passport SDK provider hooks (com.meituan.passport.j): the device fingerprint sent with sign-in.
package com.meituan.passport.j;

import java.io.IOException;

public abstract class FingerprintProvider {
    public abstract String getFingerprint() throws IOException;
}
