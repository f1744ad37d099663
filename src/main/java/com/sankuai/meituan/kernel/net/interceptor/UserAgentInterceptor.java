/*
 * Adds a User-Agent header to each request. The value is fetched from UserAgentProvider2 and
 * cached in a field of this instance.
 */
package com.sankuai.meituan.kernel.net.interceptor;

import android.text.TextUtils;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * 为请求添加User-Agent头
 */
public final class UserAgentInterceptor implements RxInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first intercept call, and afterwards whatever the provider returned.
     */
    public String userAgent;

    public UserAgentInterceptor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15743554)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15743554);
            return;
        }

        userAgent = null;
    }

    @Override
    public Observable<Response> intercept(Chain chain) {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 13804231)) {
            return (Observable<Response>) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 13804231);
        }

        Request request = chain.getRequest();

        // The provider is asked again on every request while the value is empty; once it is
        // non-empty it is reused and never refreshed for this instance.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = com.sankuai.meituan.kernel.net.client.UserAgentProvider2.getUserAgent();
        }

        // When the provider also returns empty, the request passes on with no header added.
        if (!TextUtils.isEmpty(userAgent)) {
            request = request.newBuilder().addHeaders("User-Agent", userAgent).build();
        }

        return chain.proceed(request);
    }
}
