/*
 * Removes a fixed set of header entries from the request when its marker header is the string
 * "true", then forwards it and logs receipt of the raw result when logging is on. The marker
 * itself is removed as well, so later interceptors never see it. Any failure while clearing is
 * logged, and the unchanged request from the chain is sent instead.
 */
package com.dianping.dataservice.mapi.interceptor;

import com.dianping.dataservice.mapi.config.MApiLogger;
import com.dianping.dataservice.mapi.config.MapiConfig;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Func1;

public final class YodaHeaderClearInterceptor implements RxInterceptor {

    @Override
    public final Observable<Response> intercept(final RxInterceptor.Chain chain) {
        Request request = chain.getRequest();
        try {
            HashMap<String, String> headers = request.headers();
            // The comparison is case-sensitive and null-safe: a missing marker, or a value such as
            // "TRUE", leaves the request as is.
            if (headers != null && "true".equals(headers.get("x-mapi-yoda-clear"))) {
                headers.remove("yodaReady");
                headers.remove("yodaVersion");
                headers.remove("x-mapi-yoda-clear");

                // Rebuilt with the edited map so the forwarded request carries the removals.
                request = request.newBuilder().headers(headers).build();
            }
        } catch (Throwable e) {
            // 写日志，但不要影响正常请求
            MApiLogger.logException(
                    "failed.clear.yoda.header", "[YODA-CLEAR] failed clear yoda header.", e, true);
            request = chain.getRequest();
        }
        // Final copy so the response callback can log against the request actually sent.
        final Request original = request;
        return chain.proceed(request)
            .map(new Func1<Response, Response>() {
                @Override
                public Response call(Response response) {
                    if (MapiConfig.getInstance().isLogEnabled()) {
                        MApiLogger.logRequestProgress("收到原始请求结果", original, 0);
                    }
                    return response;
                }
            });
    }
}
