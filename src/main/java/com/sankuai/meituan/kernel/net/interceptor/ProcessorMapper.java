/*
 * Rx map function that stores a ResponseProcessor and passes each response, cast to Response, to
 * ResponseProcessor.processResponse together with it.
 */
package com.sankuai.meituan.kernel.net.interceptor;

import com.dianping.nvnetwork.Response;

import rx.functions.Func1;

public final class ProcessorMapper implements Func1 {
    public final ResponseProcessor processor;

    public ProcessorMapper(ResponseProcessor interceptor) {
        this.processor = interceptor;
    }

    @Override
    public final Object call(Object response) {
        return ResponseProcessor.processResponse(this.processor, (Response) response);
    }
}
