/*
 * Starts the one-id SDK in a fixed order. The base init runs first, then OAID privacy mode is
 * switched on in OneIdSharePref. Next the handler gets its lifecycle callbacks and is initialised.
 * Last, the statistics Retrofit client is released and given a call factory from
 * MockRetrofitProvider.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;

import com.meituan.android.common.unionid.oneid.OneIdHandler;
import com.meituan.android.common.unionid.oneid.cache.OneIdSharePref;
import com.meituan.android.common.unionid.oneid.network.NewStatisticsApiRetrofit;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.luacher.AbstractAppInitializer;
import com.sankuai.movie.net.MockRetrofitProvider;

public final class OneIdInit extends AbstractAppInitializer {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 16437266)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 16437266);
            return;
        }
        super.init(application);
        //开启隐私模式
        OneIdSharePref.getInstance(application).setOaidPrivacyMode(true);
        // Lifecycle callbacks are registered on the same handler instance before its init runs on
        // the next line.
        OneIdHandler.getInstance(application).registerActivityLifecycleCallback(application, false);
        OneIdHandler.getInstance(application).init();
        // Any client held by NewStatisticsApiRetrofit is released before the call factory from
        // MockRetrofitProvider is set, so setting the factory is the final step.
        NewStatisticsApiRetrofit.release();
        NewStatisticsApiRetrofit.setCallFactory(MockRetrofitProvider.getRetrofitService());
    }

    @Override
    public final String tag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6070559)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6070559);
        }
        return "OneIdInit";
    }
}
