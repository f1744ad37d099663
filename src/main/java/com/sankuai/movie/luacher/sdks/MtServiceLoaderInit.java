/*
 * Loads the service-metadata registry once during startup. Load errors go to
 * PrintStackTraceErrorHandler, which prints them.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.luacher.AbstractAppInitializer;

public final class MtServiceLoaderInit extends AbstractAppInitializer {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 11342227)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 11342227);
        } else if (!com.sankuai.meituan.serviceloader.ServiceMetaLoader.isLoaded()) {
            // The application context, not the Application argument itself, is handed to the
            // loader along with the shared error handler.
            com.sankuai.meituan.serviceloader.ServiceMetaLoader.initialize(application.getApplicationContext(), PrintStackTraceErrorHandler.instance);
        }
    }

    @Override
    public final String tag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11139900)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11139900);
        } else {
            return "MtServiceLoader";
        }
    }
}
