package com.meituan.msi.mapi.base;

import com.meituan.msi.annotations.MsiSupport;

import java.util.Map;

/**
 * sendRequest's answer: the response body (data), its headers and HTTP status.
 */
@MsiSupport
public class SendRequestResponse {
    public Result result;

    @MsiSupport
    public static class Result {
        public String data;
        public Map<String, String> responseHeaders;
        public int statusCode;
    }
}
