package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.util.List;

/**
 * Header lookups shared by the interceptors.
 */
public final class HttpHeaders {
    private HttpHeaders() {
    }

    /**
     * The value of the first header of that name, compared ignoring case, or null.
     */
    public static String getValueFromHeaders(String name, List<Header> headers) {
        if (headers == null) {
            return null;
        }
        for (Header header : headers) {
            if (header.getName().equalsIgnoreCase(name)) {
                return header.getValue();
            }
        }
        return null;
    }

    /**
     * False for answers that carry no body: to HEAD, and 1xx, 204 and 304 without a length.
     */
    public static boolean hasBody(String method, RawResponse response) {
        if ("HEAD".equalsIgnoreCase(method)) {
            return false;
        }
        int code = response.code();
        if ((code < 100 || code >= 200) && code != 204 && code != 304) {
            return true;
        }
        String length = getValueFromHeaders("Content-Length", response.headers());
        return (length != null && !"0".equals(length)) || "chunked".equalsIgnoreCase(getValueFromHeaders("Transfer-Encoding", response.headers()));
    }
}
