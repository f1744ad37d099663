package com.meituan.android.mrn.config;

import android.content.Context;

import com.dianping.dataservice.mapi.MApiService;
import com.meituan.android.mrn.utils.JsErrorLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MApiServiceProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    // prefers the configured service, else asks the strategy provider
    public static MApiService provideMApiService(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect changeQuickRedirect = MApiServiceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4044319)) {
            return (MApiService) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4044319);
        }
        MApiService mApiService = ConfigManager2.getInstance().getMapiService();
        if (mApiService != null) {
            return mApiService;
        }
        // The configured service is null: that is reported, then the provider is asked. It is
        // looked up again below for the tag and the message.
        JsErrorLogger.mapiTag = "mapi1";
        JsErrorLogger.logJsError("MRNMApiServiceProvider@instance", "getMApiService() is null 1 " + ConfigManager2.getInstance());
        mApiService = StrategyProviderHolder.getProvider().getMapiService(context);
        // A null from the provider is returned unchanged, so callers must handle null. The tag
        // records the provider's class simple name.
        if (mApiService == null) {
            JsErrorLogger.mapiTag = "mapi2;class:" + StrategyProviderHolder.getProvider().getClass().getSimpleName();
            JsErrorLogger.logJsError("MRNMApiServiceProvider@instance", "getMApiService() is null 2 " + StrategyProviderHolder.getProvider());
        }
        return mApiService;
    }
}
