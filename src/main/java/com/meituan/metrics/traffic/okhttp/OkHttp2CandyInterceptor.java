/*
 * OkHttp 2 interceptor that hands requests carrying an mtgsig header to OkCandyInterceptor and
 * passes all other requests through unchanged.
 */
package com.meituan.metrics.traffic.okhttp;

import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.OkCandyInterceptor;
import com.meituan.privacy.PrivacyUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class OkHttp2CandyInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Object[] objArr = {chain};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11566524)) {
            return (Response) PatchProxy.accessDispatch(objArr, this, redirect, 11566524);
        }
        Request request = chain.request();
        // When PrivacyUtil disallows, the request proceeds untouched even if it carries the
        // header.
        if (!PrivacyUtil.isAllowed()) {
            return chain.proceed(request);
        }
        // Only requests that carry a signature header go through the candy interceptor
        if (request.header("mtgsig") != null) {
            // A new OkCandyInterceptor is built for each matching request, and its Response is
            // returned directly.
            return new OkCandyInterceptor().intercept(chain);
        }
        return chain.proceed(request);
    }
}
