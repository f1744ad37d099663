/*
 * Requests the device OAID at startup and stores the answer in DeviceInfo2.oaid. After the base
 * init, the callback and OaidManager are passed to SystemPrivacyProxy.getOaid, which makes the
 * request. A success writes the value, and a failure changes nothing.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;
import android.text.TextUtils;

import com.meituan.android.common.unionid.oneid.oaid.OaidCallback;
import com.meituan.android.common.unionid.oneid.oaid.OaidManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.luacher.AbstractAppInitializer;
import com.sankuai.movie.privacy.SystemPrivacyProxy;

public final class OaidInit extends AbstractAppInitializer {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 8586191)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 8586191);
            return;
        }
        // The base class init runs before the OAID request is made.
        super.init(application);
        OaidManager oaidManager = OaidManager.getInstance();
        final OaidCallback callback = new OaidCallback() {
            @Override
            public void onFail(final String description) {
            }

            @Override
            public void onSuccuss(boolean authenticate, final String oaid, final boolean changeAppOaid) {
                // TextUtils.isEmpty covers both null and "", so this callback never stores null;
                // for example, a null oaid is saved as "". The authenticate and changeAppOaid
                // flags are not read.
                if (!TextUtils.isEmpty(oaid)) {
                    DeviceInfo2.oaid = oaid;
                } else {
                    DeviceInfo2.oaid = "";
                }
            }
        };
        SystemPrivacyProxy.INSTANCE.getOaid(oaidManager, application, callback);
    }

    @Override
    public final String tag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4831707)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4831707);
        }
        return "OAIDInit";
    }
}
