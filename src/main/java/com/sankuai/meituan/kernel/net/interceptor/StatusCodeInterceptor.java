/*
 * Uses a tech type and a status code string from RequestStatusBase to decide what to change. When
 * shouldHandle accepts them, header mode adds the string as a User-Agent header on the request.
 * Any other mode maps the response through StatusCodeMapper, which replaces its status code. When
 * shouldHandle rejects them, the request passes through unchanged.
 */
package com.sankuai.meituan.kernel.net.interceptor;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.kernel.net.base.RequestStatusBase;

import rx.Observable;

/**
 * 按请求状态为请求添加User-Agent头，或改写响应的错误码
 */
public final class StatusCodeInterceptor extends RequestStatusBase implements RxInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<Response> intercept(Chain chain) {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 16343797)) {
            return (Observable<Response>) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 16343797);
        }

        Request request = chain.getRequest();
        int techType = getTechType();
        String statusCode = getStatusCode();
        if (shouldHandle(techType, statusCode)) {
            if (isHeaderMode(techType)) {
                request = request.newBuilder().addHeaders("User-Agent", statusCode).build();
            } else {
                // Only the response is changed here: StatusCodeMapper calls back into
                // applyStatusCode for each emitted response.
                return chain.proceed(request).map(new StatusCodeMapper(statusCode));
            }
        }

        return chain.proceed(request);
    }

    private static Response applyStatusCode(String statusCode, Response response) {
        if (PatchProxy.isSupport(new Object[]{statusCode, response}, null, changeQuickRedirect, 14002772)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{statusCode, response}, null, changeQuickRedirect, 14002772);
        }

        // The string is parsed with Integer.valueOf, so "418" sets status 418, and a non-numeric
        // string throws NumberFormatException inside the map.
        return response.newBuilder().statusCode(Integer.valueOf(statusCode)).build();
    }

    /**
     * A public bridge so that StatusCodeMapper can reach the private method.
     */
    public static Response mapResponse(String statusCode, Response response) {
        return applyStatusCode(statusCode, response);
    }
}
