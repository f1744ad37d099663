/*
 * Supplies one shared Retrofit raw call factory whose requests go through the NV network service
 * with mocking switched on. getRetrofitService defers to the nested holder, so the service is
 * built only when the holder class is first used. The JVM's class initialization makes that build
 * run once, even when calls arrive concurrently.
 */
package com.sankuai.movie.net;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.net.shark.interceptor.UserAgentInterceptor;

public final class MockRetrofitProvider {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static initialization needs MovieApplication.getInstance() to already return the
     * application. If the initializer throws, the class fails to initialize and every later call
     * to get() fails too.
     */
    static final class MockClientHolder {
        public static final com.sankuai.meituan.retrofit2.raw.RawCall.Factory service;

        public static ChangeQuickRedirect changeQuickRedirect;

        static {
            MovieApplication context = MovieApplication.getInstance();
            com.dianping.nvnetwork.MockManager.getInstance().setMockUrl("https://appmock.example");
            // The mock URL and both interceptors must be in place before build(), because only the
            // built service is kept in the static field.
            NVDefaultNetworkService.Builder builder = new NVDefaultNetworkService.Builder(context);
            new com.meituan.metrics.traffic.shark.SharkLaunchLockInterceptor().onWrapper(builder);
            NVDefaultNetworkService.Builder interceptedBuilder = builder.addRxInterceptor(new UserAgentInterceptor(context));
            interceptedBuilder.enableMock(true);
            service = com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NvNetworkCallFactory.create(interceptedBuilder.build());
        }

        public static com.sankuai.meituan.retrofit2.raw.RawCall.Factory get() {
            return service;
        }
    }

    public static com.sankuai.meituan.retrofit2.raw.RawCall.Factory getRetrofitService() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15829371)) {
            return (com.sankuai.meituan.retrofit2.raw.RawCall.Factory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15829371);
        }
        return MockClientHolder.get();
    }
}
