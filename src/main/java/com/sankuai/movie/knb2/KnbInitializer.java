/*
 * An app initializer, tagged TitansInit, that sets up the web container, its JS bridge and the
 * app's own bridge handlers. init first initializes Titans with the app adapter and installs
 * MovieBridgePerformer. It then gives KNBRuntime the application context and installs
 * KnbBridgeConfig as the bridge configuration. Finally it maps four JS method names to handler
 * classes in JsHandlerFactory.
 */
package com.sankuai.movie.knb2;

import android.app.Application;

import com.dianping.titans.bridge.BridgeConfigManager;
import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.JsHandlerFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KNBRuntime;
import com.sankuai.movie.knb2.activity.KnbBridgeConfig;
import com.sankuai.movie.knb2.activity.MovieAppAdapter;
import com.sankuai.movie.knb2.bridge.MovieBridgePerformer;
import com.sankuai.movie.knb2.bridge.jshandler.MYGetCityInfoJsHandler;
import com.sankuai.movie.knb2.bridge.jshandler.MYGetUserInfoJsHandler;
import com.sankuai.movie.knb2.bridge.jshandler.MYLogJsHandler;
import com.sankuai.movie.knb2.bridge.jshandler.MYStatisticsJsHandler;
import com.sankuai.movie.luacher.AbstractAppInitializer;
import com.sankuai.titans.base.Titans;

public final class KnbInitializer extends AbstractAppInitializer {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 14750145)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 14750145);
            return;
        }

        Titans.init(application, MovieAppAdapter.getInstance(application));
        BridgeManager.init(new MovieBridgePerformer());


        // The application context, not an Activity, is handed to the runtime, so it is not tied to
        // any page's lifecycle.
        KNBRuntime.getRuntime().setContext(application);
        BridgeConfigManager.setBridgeConfig(KnbBridgeConfig.getInstance());

        // 注册 JSHandler
        JsHandlerFactory.registerJsHandler("lxlog", "", MYStatisticsJsHandler.class);
        JsHandlerFactory.registerJsHandler("sendLog", "", MYLogJsHandler.class);
        JsHandlerFactory.registerJsHandler("getUserInfo", "", MYGetUserInfoJsHandler.class);
        JsHandlerFactory.registerJsHandler("getCityInfo", "", MYGetCityInfoJsHandler.class);
    }

    @Override
    public final String tag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14904838)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14904838);
        }

        return "TitansInit";
    }
}
