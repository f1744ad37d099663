/*
 * Marks outgoing OkHttp requests with mtcp-* headers, then inspects the matching responses,
 * reporting each step's outcome and timing through InterceptorUtils. intercept sets the order:
 * rewriteRequest produces the request to send, the chain proceeds with it, and rewriteResponse
 * checks the result against that rewritten request so it can read back the headers added on the
 * way out. A Throwable from either rewrite step is logged, and the unmodified request or response
 * is used instead.
 */
package com.meituan.passport.standard;

import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.passport.standard.monitor.HornConfig;
import com.meituan.passport.standard.monitor.InterceptorUtils;
import com.meituan.passport.standard.monitor.MetricsReporter2;
import com.meituan.passport.standard.monitor.MinorModeManager;
import com.meituan.passport.standard.monitor.PassportLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ShortLinkInterceptor implements Interceptor {
    /**
     * Read by the PatchProxy.isSupport guard at the top of each method here; when a guard
     * succeeds, the method body is skipped and accessDispatch's result is used instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Object[] args = {chain};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2266151)) {
            return (Response) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2266151);
        }

        Request originalRequest = chain.request();
        Request preRequest = null;
        try {
            preRequest = rewriteRequest(originalRequest);
        } catch (Throwable e) {
            PassportLogger.logWarning("MTShortInterceptor.req", "e = " + e.getMessage(), "");
        }

        // Null means rewriteRequest threw or returned null, so the original request is sent and
        // its response is returned with no response-side processing.
        if (preRequest == null) {
            return chain.proceed(originalRequest);
        }

        // rewriteResponse gets preRequest rather than originalRequest because it looks for
        // mtcp-version, mtcp-tn and mtcp-token, which rewriteRequest adds.
        Response originalResponse = chain.proceed(preRequest);
        Response preResponse = null;
        try {
            preResponse = rewriteResponse(originalResponse, preRequest);
        } catch (Throwable e) {
            PassportLogger.logWarning("MTShortInterceptor.resp", "e = " + e.getMessage(), "");
        }

        return preResponse != null ? preResponse : originalResponse;
    }

    /**
     * Each exit passes a request, the two start times, a hit flag and a step label to
     * reportLongLinkCost and returns its result. Exits before the builder exists pass rawRequest
     * with false. Exits after it pass builder.build() with true, so a request gets mtcp-version
     * when the switch is on, it had no mtcp-version yet, and shouldIntercept accepts its URL.
     */
    private Request rewriteRequest(Request rawRequest) {
        Object[] args = {rawRequest};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11389416)) {
            return (Request) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11389416);
        }

        long timeStart = System.nanoTime();
        long currThreadTimeMillis = SystemClock.currentThreadTimeMillis();

        if (!HornConfig.isEnabled()) {
            return InterceptorUtils.reportLongLinkCost(rawRequest, timeStart, false, "checkHorn", currThreadTimeMillis);
        } else {
            Headers headers = rawRequest.headers();
            // 标准化的请求，不处理
            if (!TextUtils.isEmpty(headers.get("mtcp-version"))) {
                MetricsReporter2.reportRequestUrl(null, rawRequest, false, "1");
                return InterceptorUtils.reportLongLinkCost(rawRequest, timeStart, false, "checkVersion", currThreadTimeMillis);
            }

            // 请求标准化埋点
            MetricsReporter2.reportRequestUrl(null, rawRequest, true, "1");

            // 白名单过滤
            if (!HornConfig.shouldIntercept(rawRequest.url().toString())) {
                return InterceptorUtils.reportLongLinkCost(rawRequest, timeStart, false, "checkWhiteList", currThreadTimeMillis);
            }

            // 头部添加标准接口的标记
            Request.Builder builder = rawRequest.newBuilder();
            builder.addHeader("mtcp-version", "1");

            PassportLogger.logWarning("MTShortInterceptor", "\u5f00\u59cb\u5904\u7406\u8bf7\u6c42", "");

            // 添加 utm-minor-mode 头部
            if (HornConfig.isMinorEnabled()) {
                // This outer catch only matters for throws outside addMinorModeHeader's own try,
                // such as from its PatchProxy dispatch.
                try {
                    addMinorModeHeader(builder);
                } catch (Throwable e) {
                    PassportLogger.logWarning("MTShortInterceptor.addMinorParam", "e = " + e.getMessage(), "");
                }
            }

            // 是否登录
            String token = InterceptorUtils.getProviderTag();
            // With no provider tag, the request is still sent marked with mtcp-version and any
            // minor-mode header, but with no token header, and it is reported as a hit.
            if (TextUtils.isEmpty(token)) {
                return InterceptorUtils.reportLongLinkCost(builder.build(), timeStart, true, "checkLogin", currThreadTimeMillis);
            }

            boolean isTnHit = false;
            // When enabled, the first header of the original request whose value equals the token
            // has its name sent in mtcp-tn instead of the token itself. For example, a header
            // X-Auth: abc with token abc adds mtcp-tn: X-Auth. Only rawRequest's headers are
            // scanned, so the mtcp-version header just added can never be the match.
            if (HornConfig.isCtnEnabled()) {
                for (int i = 0; i < headers.size(); i++) {
                    if (TextUtils.equals(headers.value(i), token)) {
                        builder.addHeader("mtcp-tn", headers.name(i));
                        isTnHit = true;
                        break;
                    }
                }
            }

            // if don't hit ctn, bring along mtcp-token
            if (!isTnHit) {
                builder.addHeader("mtcp-token", token);
            }
            return InterceptorUtils.reportLongLinkCost(builder.build(), timeStart, true, "HasHit", currThreadTimeMillis);
        }
    }

    /**
     * Recovers the token as this request carried it: the value of the header named by mtcp-tn when
     * that is set, otherwise the mtcp-token value, which is null if absent. An empty string is
     * returned only for a null header set.
     */
    private String getToken(Request request) {
        Object[] args = {request};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4091371)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4091371);
        }

        Headers headers = request.headers();
        if (headers == null) {
            return "";
        }

        String tn = headers.get("mtcp-tn");
        return !TextUtils.isEmpty(tn) ? headers.get(tn) : headers.get("mtcp-token");
    }

    /**
     * True when mtcp-version is absent or empty; a null header set yields false.
     */
    private boolean lacksVersionHeader(Request request) {
        Object[] args = {request};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8702122)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8702122);
        }

        Headers headers = request.headers();
        if (headers == null) {
            return false;
        }
        return TextUtils.isEmpty(headers.get("mtcp-version"));
    }

    /**
     * Checks run in a fixed order: null headers, empty mtcp-status, request without mtcp-version,
     * response already marked with mtcp-ct-handle, code 400 or 431, error code outside
     * LOGIN_ERROR_CODES, then the token comparison. Each branch returns what reportShortLinkCost
     * gives back for a response, a label and a flag. The flag is false for the first three
     * branches and true for the rest.
     */
    private Response rewriteResponse(Response rawResponse, Request reRequest) {
        Object[] args = {rawResponse, reRequest};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4686511)) {
            return (Response) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4686511);
        }

        long timeStart = System.nanoTime();

        Headers headers = rawResponse.headers();
        if (headers == null) {
            return InterceptorUtils.reportShortLinkCost(rawResponse, timeStart, "header_is_null", false);
        }

        // 响应没有 mtcp-status 时按 "-999" 上报
        String status = headers.get("mtcp-status");
        // A missing mtcp-status is reported as "-999" and the response is returned as is. The
        // reports below pass the status as it is.
        if (TextUtils.isEmpty(status)) {
            MetricsReporter2.reportResponseUrl(null, reRequest, false, "-999");
            return InterceptorUtils.reportShortLinkCost(rawResponse, timeStart, "\u672a\u547d\u4e2d\u6807\u51c6\u5316", false);
        }

        // 没有版本号
        if (lacksVersionHeader(reRequest)) {
            // The response is standardized but the request was not, so it is reported with its
            // real status and returned without the marker.
            MetricsReporter2.reportResponseUrl(null, reRequest, false, status);
            return InterceptorUtils.reportShortLinkCost(rawResponse, timeStart, "\u672a\u547d\u4e2d\u6807\u51c6\u5316", false);
        }

        // 请求标准化 && 响应标准化
        MetricsReporter2.reportResponseUrl(null, reRequest, true, status);

        // 已处理
        if (!TextUtils.isEmpty(headers.get("mtcp-ct-handle"))) {
            // If the same response reaches this method again, it comes back unchanged, so the
            // logout handling below is not repeated.
            return InterceptorUtils.reportShortLinkCost(rawResponse, timeStart, "\u6807\u51c6\u5316\u8bf7\u6c42\u5df2\u5904\u7406", true);
        }

        Response.Builder builder = rawResponse.newBuilder();
        // Every later branch returns builder.build(), so each response that gets past this point
        // carries the mtcp-ct-handle marker.
        builder.addHeader("mtcp-ct-handle", "1");

        String url = reRequest.url().toString();

        // 400 / 431：请求超长
        if (rawResponse.code() == 400 || rawResponse.code() == 431) {
            PassportLogger.logWarning("MTShortInterceptor.resp", ",resp.statusCode() = " + rawResponse.code(), "url = " + url);
            MetricsReporter2.reportRequestOversize(rawResponse.code(), InterceptorUtils.getUrlKey(url), "\u77ed\u94fe");
            return InterceptorUtils.reportShortLinkCost(builder.build(), timeStart, "\u8bf7\u6c42\u8d85\u957f", true);
        } else {
            // 非鉴权失败
            String errorCode = headers.get("mtcp-error-code");
            // When mtcp-error-code is absent, errorCode is null, and that null is what contains
            // receives.
            if (!InterceptorProviderImpl.LOGIN_ERROR_CODES.contains(errorCode)) {
                return InterceptorUtils.reportShortLinkCost(builder.build(), timeStart, "\u4e0d\u9000\u767b,\u975e\u9274\u6743\u5931\u8d25", true);
            } else {
                // 当前请求token 与 标准化前请求token不同
                String rawToken = getToken(reRequest);
                String providerTag = InterceptorUtils.getProviderTag();

                if (!TextUtils.isEmpty(providerTag)) {
                    if (TextUtils.equals(rawToken, providerTag)) {
                        // The only call to tryToLogout, with mtcp-reaction, the URL, the error
                        // code and a fixed source label; its boolean result chooses which of two
                        // labels is reported.
                        return InterceptorUtils.reportShortLinkCost(builder.build(), timeStart, InterceptorUtils.tryToLogout(headers.get("mtcp-reaction"), url, errorCode, "\u77ed\u94fe") ? "\u9000\u767b\u5f39\u7a97" : "\u9000\u767b\u4e0d\u5f39\u7a97", true);
                    } else {
                        PassportLogger.logWarning("MTShortInterceptor.resp", ",\u4e0d\u9000\u767b,token\u4e0d\u4e00\u81f4,", "url = " + url);
                        return InterceptorUtils.reportShortLinkCost(builder.build(), timeStart, "\u4e0d\u9000\u767b,token\u4e0d\u4e00\u81f4", true);
                    }
                } else {
                    // With no current provider tag, the login error is reported without a logout
                    // attempt.
                    return InterceptorUtils.reportShortLinkCost(builder.build(), timeStart, "\u5df2\u9000\u767b", true);
                }
            }
        }
    }

    /**
     * 添加 utm-minor-mode 头部
     */
    private void addMinorModeHeader(Request.Builder builder) {
        Object[] args = {builder};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16520076)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16520076);
            return;
        }

        try {
            boolean isMinor = MinorModeManager.getInstance().isMinorMode();
            String minorModeValue = isMinor ? "1" : "0";

            builder.addHeader("utm-minor-mode", minorModeValue);

            PassportLogger.logWarning("MTShortInterceptor.addMinorParam",
                    "\u6dfb\u52a0Header: utm-minor-mode = " + minorModeValue + " (isMinor = " + isMinor + ")", "");
        } catch (Throwable e) {
            PassportLogger.logWarning("MTShortInterceptor.addMinorParam", "Throwable = " + e.getMessage(), "");
        }
    }
}
