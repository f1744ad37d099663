/*
 * Startup step that initialises the Logan network log with the application, a numeric code, the
 * device channel, an app version string and a union id provider. Each method checks PatchProxy
 * first and returns after dispatching when a replacement exists.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;

import com.dianping.networklog.Logan;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.luacher.AbstractAppInitializer;

import dianping.com.nvlinker.d_2.UnionIdProvider;

public final class LoganInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 15988507)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 15988507);
            return;
        }
        super.init(application);
        // The provider reads DeviceInfo2.uuid on each getUnionId call, so Logan sees the field's
        // current value rather than the value it had at init time.
        Logan.init(application, 12, DeviceInfo2.channel, "9.84.0", new UnionIdProvider() {
            @Override
            public final String getUnionId() {
                return DeviceInfo2.uuid;
            }
        });
    }

    @Override
    public final String tag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12586599)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12586599);
        }
        return "LoganInit";
    }
}
