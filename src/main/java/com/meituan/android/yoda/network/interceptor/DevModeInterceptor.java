/*
 * Rewrites the URL of each outgoing request when a rule lookup for that URL returns a replacement,
 * and otherwise passes the request down the chain unchanged. The stored context is handed to each
 * rule lookup, and every lookup result is logged next to the original URL.
 */
package com.meituan.android.yoda.network.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.yoda.monitor.log.LogTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/**
 * 如果匹配到规则，替换请求的url
 */
public class DevModeInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Context kept from construction and passed to each rule lookup; it stays null when the patch
     * branch in the constructor returns early.
     */
    public Context mContext;

    public DevModeInterceptor(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15849240)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15849240);
            return;
        }
        mContext = context;
    }

    @Override
    public RawResponse intercept(Interceptor.Chain chain) throws IOException {
        Object[] args = {chain};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12306575)) {
            return (RawResponse) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12306575);
        }
        Request request = chain.request();
        Request replacedRequest;
        // A null request skips the rule lookup and is handed to proceed as it is.
        if (request != null) {
            String originUrl = request.url();
            String url = com.sankuai.meituan.h.DevModeUrlRules.getRuleUrl(mContext, originUrl);
            LogTracker.trace("DevModeInterceptor", "url=" + originUrl + ", ruleUrl=" + url, true);
            // A null or empty rule result keeps the original request; any other result yields a
            // copy built from the same request with only its URL set to the rule result.
            if (!TextUtils.isEmpty(url)) {
                replacedRequest = request.newBuilder().url(url).build();
            } else {
                replacedRequest = request;
            }
        } else {
            replacedRequest = request;
        }
        return chain.proceed(replacedRequest);
    }
}
