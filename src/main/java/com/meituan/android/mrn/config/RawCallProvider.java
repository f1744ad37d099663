/*
 * Chooses the raw call factory for network requests: the one set on ConfigManager2 first,
 * otherwise the current StrategyProvider's. Each call records which source won in
 * JsErrorLogger.cfTag and logs the chosen factory.
 */
package com.meituan.android.mrn.config;

import android.content.Context;

import com.meituan.android.mrn.utils.JsErrorLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RawCallProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static com.sankuai.meituan.retrofit2.raw.RawCall.Factory getCallFactory(Context context) {
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 2529891)) {
            return (com.sankuai.meituan.retrofit2.raw.RawCall.Factory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 2529891);
        }
        com.sankuai.meituan.retrofit2.raw.RawCall.Factory callFactory = ConfigManager2.getInstance().getCallFactory();
        // A factory that was set explicitly bypasses the strategy provider entirely, and its
        // simple class name is tagged with the cf1 prefix.
        if (callFactory != null) {
            JsErrorLogger.cfTag = "cf1=" + callFactory.getClass().getSimpleName();
            JsErrorLogger.logJsError("RawCallProvider@getInstance", "getCallFactory1=" + callFactory);
            return callFactory;
        }
        com.sankuai.meituan.retrofit2.raw.RawCall.Factory callFactory2 = StrategyProviderHolder.getProvider().getCallFactory(context);
        // The strategy provider may return null; cfTag then becomes "cf2=null" and null is
        // returned to the caller.
        JsErrorLogger.cfTag = "cf2=" + (callFactory2 == null ? "null" : callFactory2.getClass().getSimpleName());
        JsErrorLogger.logJsError("RawCallProvider@getInstance", "getCallFactory2=" + callFactory2);
        return callFactory2;
    }
}
