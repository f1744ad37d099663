/*
 * Supplies the RawCall.Factory used for network requests. It reuses the factory already registered
 * with CallFactoryProvider if there is one. Otherwise it asks the provider to build a new factory
 * whose OkHttp client gets fixed timeouts.
 */
package com.sankuai.android.share.helper;

import com.meituan.android.network.CallFactoryProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.kernel.net.ClientBuildListener;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class RetrofitClientFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RawCall.Factory getClient() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a Robust patch is active for this method, the patched implementation's result is
        // returned and the normal logic is skipped.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect2, 15466694)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect2, 15466694);
        } else if (CallFactoryProvider.getCallFactory() != null) {
            return CallFactoryProvider.getCallFactory();
        } else {
            // Build a client with 60 second connect, write and read timeouts
            return CallFactoryProvider.createCallFactory(new ClientBuildListener() {
                @Override
                public final void onOkHttpBuild(OkHttpClient.Builder builder) {
                    builder.connectTimeout(60L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS)
                            .readTimeout(60L, TimeUnit.SECONDS);
                }
            });
        }
    }

}
