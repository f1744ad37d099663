/*
 * Marks and checks requests on the nvnetwork Rx (long-link) path for the passport standard
 * protocol. intercept runs processRequest on the outgoing request. When HornConfig enables it and
 * the URL passes shouldIntercept, processRequest adds mtcp-version, an optional minor-mode header,
 * and either the provider token or the name of a header that already holds it. The response is
 * then mapped through delegateResponse to processResponse, which reads the mtcp-* response
 * headers. For login error codes whose token still matches the current provider tag, it asks
 * InterceptorUtils to log out. A throwable on either side is logged, and the unmodified request or
 * response is used instead.
 */
package com.meituan.passport.standard;

import android.os.SystemClock;
import android.text.TextUtils;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.passport.standard.monitor.HornConfig;
import com.meituan.passport.standard.monitor.InterceptorUtils;
import com.meituan.passport.standard.monitor.MetricsReporter2;
import com.meituan.passport.standard.monitor.MinorModeManager;
import com.meituan.passport.standard.monitor.PassportLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public final class LongLinkInterceptor implements RxInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.dianping.nvnetwork.RxInterceptor
    public final Observable<Response> intercept(RxInterceptor.Chain chain) {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15750200)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15750200);
        }
        // Start from the chain's request; it is replaced only when processRequest returns non-null
        // without throwing.
        Request request = chain.getRequest();
        try {
            Request processRequest = processRequest(request);
            if (processRequest != null) {
                request = processRequest;
            }
        } catch (Throwable th) {
            PassportLogger.logWarning("MTLongInterceptor.req ", "e = " + th.getMessage(), "");
        }
        // The possibly rewritten request is captured so that processResponse can read back the
        // mtcp-version, mtcp-tn and mtcp-token headers added to it.
        final Request finalRequest = request;
        return chain.proceed(request).map(new Func1<Response, Response>() {
            @Override
            public final Response call(Response response) {
                try {
                    // A null result or a throwable leaves the server's response unchanged, so a
                    // failure in response handling still delivers that response.
                    Response delegateResponse = LongLinkInterceptor.delegateResponse(LongLinkInterceptor.this, response, finalRequest);
                    if (delegateResponse != null) {
                        response = delegateResponse;
                    }
                    return response;
                } catch (Throwable th) {
                    PassportLogger.logWarning("MTLongInterceptor.resp ", "e = " + th.getMessage(), "");
                    return response;
                }
            }
        });
    }

    private Request processRequest(Request request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8396880)) {
            return (Request) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8396880);
        }
        // Both the nanoTime and the thread time are taken before any check, because every return
        // below goes through reportLongLinkCost with these start values and a stage tag.
        long nanoTime = System.nanoTime();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // When the feature switch is off, the request goes out untouched and is tagged checkHorn.
        if (!HornConfig.isEnabled()) {
            return InterceptorUtils.reportLongLinkCost(request, nanoTime, false, "checkHorn", currentThreadTimeMillis);
        }
        Map<String, String> headers = request.headers();
        // A null header map is treated as empty so that the containsKey call and the token scan
        // below need no null checks.
        if (headers == null) {
            headers = new HashMap<>();
        }
        // A request that already carries mtcp-version is left as it is, so the protocol headers
        // are never added twice.
        if (headers.containsKey("mtcp-version")) {
            return InterceptorUtils.reportLongLinkCost(request, nanoTime, false, "checkVersion", currentThreadTimeMillis);
        }
        String url = request.url();
        // URLs that shouldIntercept rejects are reported through reportRequestUrl with the hit
        // flag false and are sent unchanged.
        if (!HornConfig.shouldIntercept(url)) {
            MetricsReporter2.reportRequestUrl(request, null, false, "1");
            return InterceptorUtils.reportLongLinkCost(request, nanoTime, false, "checkWhiteList", currentThreadTimeMillis);
        }
        MetricsReporter2.reportRequestUrl(request, null, true, "1");
        Request.Builder newBuilder = request.newBuilder();
        // processResponse checks for this header through hasVersionHeader. Without it, responses
        // to this request are reported as not hit and never reach the logout checks.
        newBuilder.addHeaders("mtcp-version", "1");
        PassportLogger.logWarning("MTLongInterceptor", "\u5f00\u59cb\u5904\u7406\u8bf7\u6c42", "");
        // Minor-mode failures are caught here so that they cannot stop the token header from being
        // added afterwards.
        if (HornConfig.isMinorEnabled()) {
            try {
                addMinorModeHeader(newBuilder);
            } catch (Throwable th) {
                PassportLogger.logWarning("MTLongInterceptor.addMinorParam", "e = " + th.getMessage(), "");
            }
        }
        String providerTag = InterceptorUtils.getProviderTag();
        // With an empty provider tag, the request keeps mtcp-version but carries no token header,
        // and it is reported as a hit at the checkLogin stage.
        if (TextUtils.isEmpty(providerTag)) {
            return InterceptorUtils.reportLongLinkCost(newBuilder.build(), nanoTime, true, "checkLogin", currentThreadTimeMillis);
        }
        // If a request header already carries the token, send that header's name instead of the token itself
        boolean z = false;
        // The scan covers the original request's headers and stops at the first header whose value
        // equals the tag. For example, headers {token=abc} with the tag abc add mtcp-tn=token,
        // which getToken later resolves back to abc.
        if (HornConfig.isCtnEnabled()) {
            Iterator<Map.Entry<String, String>> it = headers.entrySet().iterator();
            while (true) {
                if (it.hasNext()) {
                    Map.Entry<String, String> next = it.next();
                    if (TextUtils.equals(next.getValue(), providerTag)) {
                        newBuilder.addHeaders("mtcp-tn", next.getKey());
                        z = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // When the CTN switch is off or no header matched, the token value itself goes into
        // mtcp-token.
        if (!z) {
            newBuilder.addHeaders("mtcp-token", providerTag);
        }
        return InterceptorUtils.reportLongLinkCost(newBuilder.build(), nanoTime, true, "HasHit", currentThreadTimeMillis);
    }

    /**
     * Recovers the token the request was sent with. If mtcp-tn names a header, that header's value
     * is returned; otherwise the value of mtcp-token is returned. Either lookup gives null when
     * the header is absent, and a request with no header map yields the empty string.
     */
    private String getToken(Request request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11866412)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11866412);
        }
        Map<String, String> headers = request.headers();
        if (headers == null) {
            return "";
        }
        String str = headers.get("mtcp-tn");
        return !TextUtils.isEmpty(str) ? headers.get(str) : headers.get("mtcp-token");
    }

    /**
     * Tells processResponse whether processRequest marked this request, which it did only when
     * interception applied.
     */
    private boolean hasVersionHeader(Request request) {
        Object[] objArr = {request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8303895)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8303895)).booleanValue();
        }
        Map<String, String> headers = request.headers();
        if (headers == null) {
            return false;
        }
        return headers.containsKey("mtcp-version");
    }

    /**
     * Walks a fixed order of checks on the response, and each outcome ends in reportShortLinkCost
     * with a reason tag and a hit flag. The checks are: headers present, mtcp-status present,
     * request marked, not already handled, not oversize, login error code, provider tag present,
     * and token unchanged. Only a response that passes all of them reaches tryToLogout.
     */
    private Response processResponse(Response response, Request request) {
        Object[] objArr = {response, request};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2670573)) {
            return (Response) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2670573);
        }
        long nanoTime = System.nanoTime();
        Map<String, String> headers = response.headers();
        if (headers == null) {
            return InterceptorUtils.reportShortLinkCost(response, nanoTime, "header_is_null", false);
        }
        String str = headers.get("mtcp-status");
        // An absent mtcp-status means the server did not answer with the standard protocol. It is
        // reported with status -999 and the hit flag false.
        if (TextUtils.isEmpty(str)) {
            MetricsReporter2.reportResponseUrl(request, null, false, "-999");
            return InterceptorUtils.reportShortLinkCost(response, nanoTime, "\u672a\u547d\u4e2d\u6807\u51c6\u5316", false);
        } else if (!hasVersionHeader(request)) {
            MetricsReporter2.reportResponseUrl(request, null, false, str);
            return InterceptorUtils.reportShortLinkCost(response, nanoTime, "\u672a\u547d\u4e2d\u6807\u51c6\u5316", false);
        } else {
            MetricsReporter2.reportResponseUrl(request, null, true, str);
            // A response that already carries the mtcp-ct-handle marker is returned as it is, so
            // the steps below do not run on it again.
            if (headers.containsKey("mtcp-ct-handle")) {
                return InterceptorUtils.reportShortLinkCost(response, nanoTime, "\u6807\u51c6\u5316\u8bf7\u6c42\u5df2\u5904\u7406", true);
            }
            Response.Builder newBuilder = response.newBuilder();
            HashMap<String, String> headers2 = response.headers();
            newBuilder.headers(headers2);
            // The marker is added to the same map that was passed to newBuilder.headers just
            // above.
            headers2.put("mtcp-ct-handle", "1");
            String url = request.url();
            // HTTP 400 and 431 are reported as an oversize request via reportRequestOversize with
            // the URL key. No logout check follows for these statuses.
            if (response.statusCode() == 400 || response.statusCode() == 431) {
                PassportLogger.logWarning("MTLongInterceptor.resp", ",resp.statusCode() = " + response.statusCode(), "url = " + url);
                MetricsReporter2.reportRequestOversize(response.statusCode(), InterceptorUtils.getUrlKey(url), "\u957f\u94fe");
                return InterceptorUtils.reportShortLinkCost(newBuilder.build(), nanoTime, "\u8bf7\u6c42\u8d85\u957f", true);
            }
            String errorCode = headers.get("mtcp-error-code");
            // Only codes 401 to 405 can lead to logout; any other code, or a missing one, returns
            // the marked response.
            if (!InterceptorProviderImpl.LOGIN_ERROR_CODES.contains(errorCode)) {
                return InterceptorUtils.reportShortLinkCost(newBuilder.build(), nanoTime, "\u4e0d\u9000\u767b,\u975e\u9274\u6743\u5931\u8d25", true);
            }
            String token = getToken(request);
            String providerTag = InterceptorUtils.getProviderTag();
            // With no current provider tag there is nothing to compare the request's token
            // against, so logout is skipped.
            if (TextUtils.isEmpty(providerTag)) {
                return InterceptorUtils.reportShortLinkCost(newBuilder.build(), nanoTime, "\u5df2\u9000\u767b", true);
            }
            // The token the request carried must equal the current provider tag. If the tag has
            // changed since the request went out, the error refers to a different token and no
            // logout happens.
            if (!TextUtils.equals(token, providerTag)) {
                PassportLogger.logWarning("MTLongInterceptor.resp", ",\u4e0d\u9000\u767b,token\u4e0d\u4e00\u81f4,", "url = " + url);
                return InterceptorUtils.reportShortLinkCost(newBuilder.build(), nanoTime, "\u4e0d\u9000\u767b,token\u4e0d\u4e00\u81f4", true);
            } else if (InterceptorUtils.tryToLogout(headers.get("mtcp-reaction"), url, errorCode, "\u957f\u94fe")) {
                return InterceptorUtils.reportShortLinkCost(newBuilder.build(), nanoTime, "\u9000\u767b\u5f39\u7a97", true);
            } else {
                return InterceptorUtils.reportShortLinkCost(newBuilder.build(), nanoTime, "\u9000\u767b\u4e0d\u5f39\u7a97", true);
            }
        }
    }

    /**
     * Sets utm-minor-mode to 1 or 0 from MinorModeManager. This method has its own catch, so the
     * caller's catch only sees failures outside this body.
     */
    private void addMinorModeHeader(Request.Builder builder) {
        Object[] objArr = {builder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10118605)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10118605);
            return;
        }
        try {
            boolean isMinorMode = MinorModeManager.getInstance().isMinorMode();
            String str = isMinorMode ? "1" : "0";
            builder.addHeaders("utm-minor-mode", str);
            PassportLogger.logWarning("MTLongInterceptor.addMinorParam", "\u6dfb\u52a0Header: utm-minor-mode = " + str + " (isMinor = " + isMinorMode + ")", "");
        } catch (Throwable th) {
            PassportLogger.logWarning("MTLongInterceptor.addMinorParam", "Throwable = " + th.getMessage(), "");
        }
    }

    /**
     * Static bridge that lets the anonymous Func1 in intercept call the private processResponse on
     * the given instance.
     */
    public static Response delegateResponse(LongLinkInterceptor longLinkInterceptor, Response response, Request request) {
        return longLinkInterceptor.processResponse(response, request);
    }
}
