/*
 * Startup step that runs the base class init and then initialises the live notification manager
 * with the application; its tag names the step. Each method hands off to PatchProxy's
 * accessDispatch and returns early when a replacement is supported.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.luacher.AbstractAppInitializer;

public final class LiveNotificationInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        // On a dispatched call, neither super.init nor the manager init runs.
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 12706835)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 12706835);
            return;
        }
        super.init(application);
        com.meituan.android.livenotification.LiveNotificationManager.init(application);
    }

    @Override
    public final String tag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2598371)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2598371);
        }
        return "LiveNotificationInit";
    }
}
