/*
 * Builds JSON snapshots of each request and response: URL, headers, status code and body. Bodies
 * are parsed as JSON when possible and kept as text otherwise. The request snapshot is taken
 * before chain.proceed and the response snapshot after it. Reading the response body fully for its
 * snapshot leaves it consumed. So the interceptor returns a wrapper response whose body replays
 * the buffered bytes, while everything else delegates to the real response.
 */
package com.meituan.android.mrn.network.interceptor;

import com.meituan.android.mrn.debug.listener.BundleTypeHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public final class LoggingInterceptor implements Interceptor {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final RawResponse intercept(final Chain chain) throws IOException {
        Object[] params = {chain};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 1592937)) {
            return (RawResponse) PatchProxy.accessDispatch(params, this, redirect, 1592937);
        }
        final Request request = chain.request();
        JSONObject requestLog = new JSONObject();
        // Any failure while building the request snapshot is swallowed, so logging cannot stop the
        // request from being sent.
        try {
            requestLog.put("url", request.url());
            requestLog.put("headers", headersToJson(request.headers()));
            String requestBody = readRequestBody(request);
            // Bodies that fail to parse are logged as the raw string instead of a JSON value.
            Object parsedBody = parseJsonOrNull(requestBody);
            if (parsedBody == null) {
                parsedBody = requestBody;
            }
            requestLog.put("body", parsedBody);
        } catch (Throwable ignored) {
        }
        BundleTypeHelper.getBundleType();
        final RawResponse response = chain.proceed(chain.request());
        // Reading the source consumes the original body, so the caller must get the buffered
        // replay built below.
        byte[] responseBytes = readResponseBytes(response);
        // Decoded with the platform default charset; the bytes are replayed unchanged, so the
        // charset only affects the log text.
        String responseText = new String(responseBytes);
        final ResponseBody body = response.body();
        JSONObject responseLog = new JSONObject();
        try {
            responseLog.put("url", response.url());
            responseLog.put("code", response.code());
            responseLog.put("headers", headersToJson(response.headers()));
            Object parsedResponseBody = parseJsonOrNull(responseText);
            if (parsedResponseBody == null) {
                parsedResponseBody = responseText;
            }
            responseLog.put("body", parsedResponseBody);
        } catch (Throwable ignored) {
        }
        BundleTypeHelper.getBundleType();
        // 响应体已被读取, 用缓存的内容重新提供给调用方
        final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(responseBytes);
        // The replay body keeps the original body's content type, length and close, so closing the
        // wrapper still releases the real body.
        final ResponseBody responseBody = body;
        final ResponseBody replayBody = new ResponseBody() {
            public final String contentType() {
                return responseBody.contentType();
            }

            public final long contentLength() {
                return responseBody.contentLength();
            }

            // Every call returns the same stream, so the buffered bytes can be read through only
            // once.
            public final InputStream source() {
                return byteArrayInputStream;
            }

            public final void close() {
                responseBody.close();
            }
        };
        // Only the body is replaced; url, code, reason and headers are read from the real response
        // on each call.
        return new RawResponse() {
            public final String url() {
                return response.url();
            }

            public final int code() {
                return response.code();
            }

            public final String reason() {
                return response.reason();
            }

            public final List<Header> headers() {
                return response.headers();
            }

            public final ResponseBody body() {
                return replayBody;
            }
        };
    }

    /**
     * Turns a header list into a JSON object keyed by header name; a repeated name keeps only its
     * last value, and a null list gives an empty object. An exception ends the loop but keeps the
     * headers added so far.
     */
    private static JSONObject headersToJson(List<Header> list) {
        Object[] params = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 14846038)) {
            return (JSONObject) PatchProxy.accessDispatch(params, null, redirect, 14846038);
        }
        JSONObject headersJson = new JSONObject();
        if (list == null) {
            return headersJson;
        }
        try {
            for (Header header : list) {
                if (header != null) {
                    headersJson.put(header.getName(), header.getValue());
                }
            }
        } catch (Throwable ignored) {
        }
        return headersJson;
    }

    /**
     * Writes the request body into memory via writeTo and decodes it with the default charset; a
     * missing body or any failure while writing yields an empty string.
     */
    private static String readRequestBody(Request request) {
        Object[] params = {request};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 9920523)) {
            return (String) PatchProxy.accessDispatch(params, null, redirect, 9920523);
        } else if (request == null || request.body() == null) {
            return "";
        } else {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                request.body().writeTo(byteArrayOutputStream);
                return byteArrayOutputStream.toString();
            } catch (Throwable ignored) {
                return "";
            }
        }
    }

    /**
     * A null response or body yields an empty array, which replays as an empty stream; otherwise
     * the whole body is read into memory.
     */
    private static byte[] readResponseBytes(RawResponse rawResponse) throws IOException {
        if (rawResponse == null || rawResponse.body() == null) {
            return new byte[0];
        }
        return rawResponse.body().bytes();
    }

    /**
     * Uses JSONTokener.nextValue, so text may become an object, array, string, number or boolean;
     * for example, "42" gives a number. Null or unparseable text gives null.
     */
    private static Object parseJsonOrNull(String text) {
        Object[] params = {text};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 38096)) {
            return PatchProxy.accessDispatch(params, null, redirect, 38096);
        } else if (text == null) {
            return null;
        } else {
            try {
                return new JSONTokener(text).nextValue();
            } catch (Throwable ignored) {
                return null;
            }
        }
    }
}
