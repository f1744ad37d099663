/*
 * Adapts the client's Callback2 to a single onResult(result, errCode) that subclasses implement.
 * The URL and request given at construction are used only for error logging. A 200 response
 * delivers the result with the mapped code 1000. Any other status, or a failure, logs an
 * MTMapException and delivers a null result with that exception's code.
 */
package com.sankuai.meituan.mapsdk.internal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapfoundation.starship.StarshipClient;
import com.sankuai.meituan.mapsdk.search.core.MTMapException;

import java.io.IOException;
import java.util.Map;

public abstract class SearchCallback<R> implements StarshipClient.Callback2<R> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
    public Object request;

    public SearchCallback(String url, Object request) {
        if (PatchProxy.isSupport(new Object[]{url, request}, this, changeQuickRedirect, 5166953)) {
            PatchProxy.accessDispatch(new Object[]{url, request}, this, changeQuickRedirect, 5166953);
            return;
        }
        this.url = url;
        this.request = request;
    }

    @Override
    public void onResponse(int httpStatusCode, Map<String, Object> headers, R result) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(httpStatusCode), headers, result}, this, changeQuickRedirect, 2813076)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(httpStatusCode), headers, result}, this, changeQuickRedirect, 2813076);
            return;
        }
        // Any status other than 200 counts as an error, even another 2xx, and the response body is
        // dropped.
        if (httpStatusCode != 200) {
            MTMapException e = new MTMapException(httpStatusCode);
            SearchLogUtils.logSearchError(url, request, e);
            onResult(null, e.getCode());
            return;
        }
        // mapErrorCode(200) returns 1000, so a successful result arrives with errCode 1000.
        onResult(result, SearchConfig.mapErrorCode(httpStatusCode));
    }

    @Override
    public void onFailure(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 3250356)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 3250356);
            return;
        }
        MTMapException exception;
        // The cause decides the code as in BaseSearch.toMapException; for example, a
        // BusinessException with code 500 gives 1500. Unlike the blocking paths, the log here gets
        // the full URL rather than the API path.
        Throwable cause = e.getCause();
        if (cause instanceof BusinessException) {
            BusinessException businessException = (BusinessException) cause;
            exception = new MTMapException(SearchConfig.mapErrorCode(businessException.getCode()), "",
                    businessException.getReason());
        } else if (cause instanceof IOException) {
            exception = new MTMapException(1810, "",
                    e.toString());
        } else {
            exception = new MTMapException(1890, "",
                    e.toString());
        }
        SearchLogUtils.logSearchError(url, request, exception);
        onResult(null, exception.getCode());
    }

    /**
     * Called once from onResponse or onFailure, with a null result on every error path.
     */
    public abstract void onResult(R result, int errCode);
}
