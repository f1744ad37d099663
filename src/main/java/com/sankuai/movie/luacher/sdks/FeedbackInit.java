/*
 * Startup step that builds a FallbackManager around the application and installs it, and names
 * itself to the launcher through tag(). Each method first asks PatchProxy whether a replacement is
 * registered and, if so, hands the call to accessDispatch instead of running its own body.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.crash.FallbackManager;
import com.sankuai.movie.luacher.AbstractAppInitializer;

public final class FeedbackInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 5106272)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 5106272);
        } else {
            new FallbackManager(application).install();
        }
    }

    @Override
    public final String tag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9989163)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9989163);
        }
        return "FeedBackInit";
    }
}
