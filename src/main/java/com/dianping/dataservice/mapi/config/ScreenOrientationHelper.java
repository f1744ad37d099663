package com.dianping.dataservice.mapi.config;

import com.dianping.dataservice.mapi.MApiRequest;
import com.dianping.nvnetwork.Request;

/**
 * Runs a request through the interceptor set on its MApiRequest; with none set the request goes
 * on as it is.
 */
public final class ScreenOrientationHelper {
    private ScreenOrientationHelper() {
    }

    public static Request process(Request request, MApiRequest.RequestInterceptor interceptor) {
        if (interceptor == null || request == null) {
            return request;
        }
        Request result = interceptor.intercept(request);
        return result != null ? result : request;
    }
}
