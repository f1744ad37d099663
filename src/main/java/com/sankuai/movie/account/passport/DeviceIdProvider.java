package com.sankuai.movie.account.passport;

import com.meituan.passport.j.FingerprintProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;

import java.io.IOException;

public final class DeviceIdProvider extends FingerprintProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplies the device fingerprint for getFingerprint(). The signature allows IOException and
     * nothing is caught here, so any one thrown reaches the caller.
     */
    @Override
    public final String getFingerprint() throws IOException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5368010)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5368010);
        }
        return DeviceInfo2.fetchFingerprint();
    }
}
