/*
 * Rx map function that stores the interceptor and the rewritten request, and passes each response
 * to MonitorInterceptor.handleResponse so that monitoring data is attached.
 */
package com.sankuai.meituan.kernel.net.interceptor;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;

import rx.functions.Func1;

public final class MonitorMapper implements Func1 {
    public final MonitorInterceptor owner;
    public final Request request;

    public MonitorMapper(MonitorInterceptor monitorInterceptor, Request request) {
        this.owner = monitorInterceptor;
        this.request = request;
    }

    @Override
    public final Object call(Object response) {
        return MonitorInterceptor.handleResponse(this.owner, this.request, (Response) response);
    }
}
