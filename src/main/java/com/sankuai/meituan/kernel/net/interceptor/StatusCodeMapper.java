/*
 * Rx map function that holds a status code string and replaces each response's status through
 * StatusCodeInterceptor.mapResponse.
 */
package com.sankuai.meituan.kernel.net.interceptor;

import com.dianping.nvnetwork.Response;

import rx.functions.Func1;

public final class StatusCodeMapper implements Func1 {
    public final String statusCode;

    public StatusCodeMapper(String statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public final Object call(Object response) {
        return StatusCodeInterceptor.mapResponse(this.statusCode, (Response) response);
    }
}
