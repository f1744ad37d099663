package com.meituan.android.common.locate.remote;

import com.meituan.android.network.CallFactoryProvider;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * The locate SDK's Retrofit for the location server (https), over the app's shared call factory,
 * or over a plain one of its own while the app has registered none (isValid() tells which).
 */
public final class MtRetrofitFactory {
    public static final String LOCATE_BASE_URL = "https://mars.locate.example/";

    private static volatile Retrofit sLocateRetrofit;
    private static volatile boolean sLocateShared;

    private MtRetrofitFactory() {
    }

    public static boolean isValid() {
        return CallFactoryProvider.getCallFactory() != null;
    }

    public static Retrofit getMtLocateHttpsRetrofit() {
        if (sLocateRetrofit == null || (!sLocateShared && isValid())) {
            synchronized (MtRetrofitFactory.class) {
                if (sLocateRetrofit == null || (!sLocateShared && isValid())) {
                    RawCall.Factory shared = CallFactoryProvider.getCallFactory();
                    RawCall.Factory factory = shared != null ? shared
                            : CallFactoryProvider.createCallFactory(null);
                    sLocateRetrofit = new Retrofit.Builder().baseUrl(LOCATE_BASE_URL).callFactory(factory).build();
                    sLocateShared = shared != null;
                }
            }
        }
        return sLocateRetrofit;
    }
}
