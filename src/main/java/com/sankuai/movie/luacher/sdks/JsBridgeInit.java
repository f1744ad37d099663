/*
 * Startup step that sets up the KNB web manager with the app's white set, default settings, bridge
 * performer and environment, then registers a host matcher as the URL-wrap listener. Both methods
 * check PatchProxy first and return the dispatched result instead of running their body when a
 * replacement exists.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KNBWebManager;
import com.sankuai.meituan.android.knb.impl.DefaultSettingImpl;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.knb.KnbEnvironment;
import com.sankuai.movie.knb.KnbWhiteSet;
import com.sankuai.movie.knb.MovieHostMatcher;
import com.sankuai.movie.knb2.bridge.MovieBridgePerformer;
import com.sankuai.movie.luacher.AbstractAppInitializer;

public final class JsBridgeInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 23482)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 23482);
            return;
        }
        // Uses MovieApplication's app context, not the application argument, for both the manager
        // and the KnbEnvironment.
        KNBWebManager.init(MovieApplication.getAppContext(), new KnbWhiteSet(), new DefaultSettingImpl(), new MovieBridgePerformer(), "drarevel", 12, new KnbEnvironment(MovieApplication.getAppContext()));
        KNBWebManager.setNeedWrapUrlListener(new MovieHostMatcher());
    }

    @Override
    public final String tag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1042817)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1042817);
        }
        return "JsBridgeInit";
    }
}
