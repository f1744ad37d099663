/*
 * Startup step that prepares routing. It loads service metadata once, hooks the app's
 * instrumentation for the router, then requests route config using the device city and channel.
 * The static reportErrorFrom gives code outside the class a way to reach the private reportError,
 * which logs under tag(). Each method defers to PatchProxy when a replacement is registered.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.router.RouteConfigManager;
import com.sankuai.movie.luacher.AbstractAppInitializer;

public final class MovieRouterInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 12792548)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 12792548);
            return;
        }
        super.init(application);
        // The isLoaded guard stops a second initialize from running if the metadata was already
        // loaded elsewhere.
        if (!com.sankuai.meituan.serviceloader.ServiceMetaLoader.isLoaded()) {
            com.sankuai.meituan.serviceloader.ServiceMetaLoader.initialize(application, new ServiceLoaderErrorForwarder(this));
        }
        // Hook failures are printed and swallowed, so route config is still requested below.
        try {
            ArbiterHook.injectInstrumentationHook(application);
            ArbiterHook.addMTInstrumentation(new com.sankuai.meituan.router.RouterInstrumentation(application, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RouteConfigManager.obtainConfig2(application, new RouteConfigManager.ConfigParams() {
            // City id, or -1 when it cannot be parsed
            @Override
            public final long getCityId() {
                try {
                    // For example, "10" yields 10, while null or "abc" throws and falls through to
                    // the -1 below.
                    return Long.parseLong(DeviceInfo2.cityId);
                } catch (Exception unused) {
                    return -1;
                }
            }

            @Override
            public final String getChannel() {
                return DeviceInfo2.channel;
            }
        });
    }

    private void reportError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, 15290747)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, 15290747);
            return;
        }
        // Logs at error level with the throwable, under the same tag the launcher sees.
        Log.e(tag(), "service loader error", th);
    }

    @Override
    public final String tag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14707334)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14707334);
        }
        return "MovieRouter Init";
    }

    public static void reportErrorFrom(MovieRouterInit movieRouterInit, Throwable th) {
        movieRouterInit.reportError(th);
    }
}
