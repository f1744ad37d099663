package com.sankuai.movie.account.passport;

import com.meituan.passport.j.e_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;

import java.io.IOException;

public final class DeviceIdProvider extends e_2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplies the device fingerprint for c(). The signature allows IOException and nothing is
     * caught here, so any one thrown reaches the caller.
     */
    @Override
    public final String c() throws IOException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5368010)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5368010);
        }
        return DeviceInfo2.fetchFingerprint();
    }
}
