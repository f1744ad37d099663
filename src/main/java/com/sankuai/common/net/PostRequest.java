package com.sankuai.common.net;

/**
 * A request whose params go as a form body (POST).
 */
public class PostRequest<T> extends HttpRequest<T> {
    @Override
    protected String getMethod() {
        return "POST";
    }
}
