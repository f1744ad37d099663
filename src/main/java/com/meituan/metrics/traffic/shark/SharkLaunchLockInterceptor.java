/*
 * Shark network interceptor that, when the feature router is enabled and claims a request's URL,
 * answers with a locally built 588 response instead of sending the request. onWrapper installs it
 * on an NVDefaultNetworkService.Builder, and every request not claimed goes down the chain
 * unchanged.
 */
package com.meituan.metrics.traffic.shark;

import android.net.Uri;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.metrics.FeatureRouter;
import com.meituan.metrics.MetricsApis;
import com.meituan.metrics.traffic.hook.TrafficHook;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/***
 * 开启时拦截命中的Shark请求，直接返回 588 响应
 */
public final class SharkLaunchLockInterceptor implements RxInterceptor, TrafficHook {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<Response> intercept(RxInterceptor.Chain chain) {
        // When PatchProxy reports support, the call goes to PatchProxy.accessDispatch and its
        // result replaces the method body.
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 1341252)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 1341252);
        }
        Request request = chain.getRequest();
        if (!FeatureRouter.isEnabled()) {
            return chain.proceed(request);
        }
        Uri uri = Uri.parse(request.url());
        if (uri != null) {
            // A true result for the API category and the full URL string blocks the request: no
            // network call is made, and the response is marked not cached and carries an error
            // message.
            if (FeatureRouter.dispatchEvent(MetricsApis.ApiCategory.API, uri.toString(), null)) {
                return Observable.just(new Response.Builder()
                        .statusCode(588)
                        .isCache(false)
                        .error((Object) "Lock By LaunchDefender")
                        .build());
            }
        }

        return chain.proceed(request);
    }

    @Override
    public void onWrapper(Object clientHook) {
        if (PatchProxy.isSupport(new Object[]{clientHook}, this, changeQuickRedirect, 6547302)) {
            PatchProxy.accessDispatch(new Object[]{clientHook}, this, changeQuickRedirect, 6547302);
            return;
        }
        // Any other hook object is ignored, so the interceptor is added only to this service's
        // builders.
        if (clientHook instanceof NVDefaultNetworkService.Builder) {
            ((NVDefaultNetworkService.Builder) clientHook).addRxInterceptor(this);
        }
    }
}
