package com.sankuai.meituan.retrofit2;

/**
 * A handler asked about each response of an enqueued call before its callback is told.
 */
public abstract class ResponseHandler {

    /**
     * @return true when the handler has taken the response and answers the callback itself.
     */
    public abstract boolean handleResponse(Call call, Response response, Callback callback);
}
