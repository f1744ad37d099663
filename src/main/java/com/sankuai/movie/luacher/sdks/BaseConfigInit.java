package com.sankuai.movie.luacher.sdks;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.luacher.AbstractAppInitializer;

public final class BaseConfigInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String tag() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3894397) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3894397) : "BaseConfigIniter";
    }

    @Override
    public final void init(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 16587690)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 16587690);
            return;
        }
        try {
            DeviceInfo2.init(application);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void asyncInit(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 2206994)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 2206994);
        } else {
            DeviceInfo2.initDeviceIds(application);
        }
    }
}
