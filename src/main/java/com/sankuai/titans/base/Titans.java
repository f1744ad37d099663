/*
 * Keeps the host app's adaptor and the application context in static fields, set by the first init
 * call, and gives the rest of the container the adaptor's service manager.
 */
package com.sankuai.titans.base;

import android.content.Context;

import com.sankuai.titans.protocol.adaptor.ITitansAppAdaptor;
import com.sankuai.titans.protocol.services.IServiceManager;

/**
 * The web container's entry: the host app's adaptor, set once at start.
 */
public final class Titans {
    private static volatile Context appContext;
    private static volatile ITitansAppAdaptor appAdaptor;

    private Titans() {
    }

    public static synchronized void init(Context context, ITitansAppAdaptor adaptor) {
        if (appAdaptor != null) {
            return;
        }
        appContext = context.getApplicationContext();
        appAdaptor = adaptor;
    }

    /**
     * Null until init has run.
     */
    public static IServiceManager serviceManager() {
        return appAdaptor == null ? null : appAdaptor.getServiceManager();
    }
}
