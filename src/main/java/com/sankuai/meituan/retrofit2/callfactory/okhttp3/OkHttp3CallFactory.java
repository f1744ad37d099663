/*
 * Adapts this library's requests to an OkHttp client. get converts the request with toOkRequest,
 * creates the OkHttp call at once and wraps it in OkRawCall. execute runs that call synchronously
 * and exposes its status, reason, headers and body through this library's types. cancel forwards
 * to the same OkHttp call.
 */
package com.sankuai.meituan.retrofit2.callfactory.okhttp3;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okio.BufferedSink;

/**
 * A call factory that makes its exchanges with OkHttp 3.
 */
public final class OkHttp3CallFactory implements RawCall.Factory {
    /**
     * Every call made by this factory runs on this one client; create rejects null.
     */
    private final OkHttpClient client;

    private OkHttp3CallFactory(OkHttpClient client) {
        this.client = client;
    }

    public static OkHttp3CallFactory create(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("client == null");
        }
        return new OkHttp3CallFactory(client);
    }

    @Override
    public RawCall get(Request request) {
        return new OkRawCall(client.newCall(toOkRequest(request)));
    }

    /**
     * Headers are added in order, with repeated names kept. The body is wrapped so its bytes are
     * written into OkHttp's sink only when the request is sent, never buffered here.
     */
    private static okhttp3.Request toOkRequest(Request request) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url());
        for (Header header : request.headers()) {
            builder.addHeader(header.getName(), header.getValue());
        }
        final com.sankuai.meituan.retrofit2.RequestBody body = request.body();
        okhttp3.RequestBody okBody = null;
        if (body != null) {
            okBody = new okhttp3.RequestBody() {
                @Override
                public MediaType contentType() {
                    return body.contentType() == null ? null : MediaType.parse(body.contentType());
                }

                @Override
                public long contentLength() {
                    return body.contentLength();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    body.writeTo(sink.outputStream());
                }
            };
        } else if ("POST".equalsIgnoreCase(request.method()) || "PUT".equalsIgnoreCase(request.method())) {
            okBody = okhttp3.RequestBody.create(null, new byte[0]);
        }
        return builder.method(request.method(), okBody).build();
    }

    /**
     * Wraps exactly one OkHttp call, created in get, so execute and cancel always act on the same
     * call.
     */
    static final class OkRawCall implements RawCall {
        private final okhttp3.Call call;

        OkRawCall(okhttp3.Call call) {
            this.call = call;
        }

        @Override
        public RawResponse execute() throws IOException {
            final okhttp3.Response response = call.execute();
            // Response headers are copied once, in order and with repeats kept, into a list that
            // every headers() call returns.
            final List<Header> headers = new ArrayList<>();
            for (int i = 0; i < response.headers().size(); i++) {
                headers.add(new Header(response.headers().name(i), response.headers().value(i)));
            }
            final okhttp3.ResponseBody okBody = response.body();
            final ResponseBody body = new ResponseBody() {
                @Override
                public String contentType() {
                    return okBody == null || okBody.contentType() == null ? null : okBody.contentType().toString();
                }

                @Override
                public long contentLength() {
                    // With no body the length is 0; otherwise OkHttp's value passes through, which
                    // is -1 when the length is unknown.
                    return okBody == null ? 0 : okBody.contentLength();
                }

                @Override
                public InputStream source() {
                    // A missing body reads as an empty stream rather than as null.
                    return okBody == null ? new java.io.ByteArrayInputStream(new byte[0]) : okBody.byteStream();
                }

                @Override
                public void close() {
                    if (okBody != null) {
                        okBody.close();
                    }
                }
            };
            return new RawResponse() {
                @Override
                public String url() {
                    // The URL of the final request, after any redirects OkHttp followed.
                    return response.request().url().toString();
                }

                @Override
                public int code() {
                    return response.code();
                }

                @Override
                public String reason() {
                    return response.message();
                }

                @Override
                public List<Header> headers() {
                    return headers;
                }

                @Override
                public ResponseBody body() {
                    return body;
                }
            };
        }

        @Override
        public void cancel() {
            call.cancel();
        }
    }
}
