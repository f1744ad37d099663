// Stand-in for the maker's shared network call-factory SDK (com.meituan.android.network): no shared factory is registered, and new ones are plain OkHttp 3 clients that the listener configures.
package com.meituan.android.network;

import com.sankuai.meituan.kernel.net.ClientBuildListener;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import okhttp3.OkHttpClient;

public final class CallFactoryProvider {
    private static RawCall.Factory callFactory;

    private CallFactoryProvider() {
    }

    public static RawCall.Factory getCallFactory() {
        return callFactory;
    }

    public static RawCall.Factory createCallFactory(ClientBuildListener listener) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (listener != null) {
            listener.onOkHttpBuild(builder);
        }
        return OkHttp3CallFactory.create(builder.build());
    }
}
