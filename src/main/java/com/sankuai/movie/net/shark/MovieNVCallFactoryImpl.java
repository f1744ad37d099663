/*
 * Builds the raw call factory the app's retrofit layer uses, once, on first request. init keeps
 * the application context. The first getCallFatory call builds an NV network service with a series
 * of Rx interceptors and wraps it in a SharkCallFactory, which reworks each request before it is
 * sent. init must run before getCallFatory, because the network builder and every interceptor
 * constructor take the stored context.
 */
package com.sankuai.movie.net.shark;

import android.content.Context;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.MockManager;
import com.drarevel.android.serviceimpl.cachednet.ICallFactoryProvider;
import com.meituan.android.risk.mtretrofit.interceptors.NvCandyInterceptor;
import com.meituan.metrics.traffic.shark.SharkLaunchLockInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.movie.net.shark.interceptor.SignatureVerificationInterceptor;
import com.sankuai.movie.net.shark.interceptor.UserAgentInterceptor;
import com.sankuai.movie.privacy.scene.PrivacyInterceptor;

public class MovieNVCallFactoryImpl implements ICallFactoryProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Holds the factory built by the first getCallFatory call; later calls return this same
     * instance.
     */
    public RawCall.Factory factory;

    @Override
    public RawCall.Factory getCallFatory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Robust patch hook: when a patch is installed for this method, its result is returned and
        // the code below is skipped.
        if (PatchProxy.isSupport(objArr, this, redirect, 2746025)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(objArr, this, redirect, 2746025);
        }
        if (this.factory == null) {
            // The mock URL is set on the shared MockManager before the builder below turns mock
            // mode on.
            MockManager.getInstance().setMockUrl("https://appmock.example");
            NVDefaultNetworkService.Builder builder = new NVDefaultNetworkService.Builder(this.context);
            new SharkLaunchLockInterceptor().onWrapper(builder);
            // The launch-lock wrapper is applied to the builder before any interceptor is added.
            // The two privacy interceptors are different classes from different packages, so both
            // are registered.
            NVDefaultNetworkService.Builder networkBuilder = builder.addRxInterceptor(new UserAgentInterceptor(this.context)).addRxInterceptor(new com.sankuai.movie.privacy.PrivacyInterceptor()).addRxInterceptor(new PrivacyInterceptor());
            networkBuilder.addRxInterceptor(new NvCandyInterceptor(this.context));
            networkBuilder.addRxInterceptor(new SignatureVerificationInterceptor(this.context));
            networkBuilder.addRxInterceptor(new com.sankuai.meituan.kernel.net.interceptor.MonitorInterceptor());
            networkBuilder.enableMock(true);
            NVDefaultNetworkService service = networkBuilder.build();
            // Requests pass through SharkCallFactory.get first, and only then through the NV
            // service and its interceptors.
            this.factory = new SharkCallFactory(this.context, com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NvNetworkCallFactory.create(service));
        }
        return this.factory;
    }

    @Override
    public void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10489806)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10489806);
            return;
        }
        // Storing the application context keeps the cached factory and its interceptors from
        // holding a shorter-lived context such as an activity.
        this.context = context.getApplicationContext();
    }
}
