package com.sankuai.meituan.retrofit2;

/**
 * May take over a response before it reaches the caller's callback.
 */
public interface ResponseInterceptor {

    /**
     * @return true when this interceptor has taken the response and will answer the callback
     *         itself; false to pass it on unchanged.
     */
    boolean handle(Call call, Response response, Callback callback);
}
