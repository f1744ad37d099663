/*
 * Adapts this library's requests to an OkHttp client. get builds the OkHttp request up front,
 * copying headers in order and wrapping the body so it is streamed rather than buffered. It
 * creates the OkHttp call immediately and returns a RawCall. That call's execute runs the OkHttp
 * call synchronously and exposes status, reason, headers and body through this library's types,
 * and its cancel forwards to the same OkHttp call.
 */
package com.sankuai.meituan.retrofit2.callfactory.okhttp;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okio.BufferedSink;

/**
 * A call factory that makes its exchanges with OkHttp 2.
 */
public final class OkHttpCallFactory implements RawCall.Factory {
    /**
     * Every call made by this factory runs on this one client; create rejects null.
     */
    private final OkHttpClient client;

    private OkHttpCallFactory(OkHttpClient client) {
        this.client = client;
    }

    public static OkHttpCallFactory create(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("client == null");
        }
        return new OkHttpCallFactory(client);
    }

    @Override
    public RawCall get(Request request) {
        com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder().url(request.url());
        // addHeader keeps repeated names as separate entries rather than replacing earlier ones.
        for (Header header : request.headers()) {
            builder.addHeader(header.getName(), header.getValue());
        }
        final com.sankuai.meituan.retrofit2.RequestBody body = request.body();
        com.squareup.okhttp.RequestBody okBody = null;
        if (body != null) {
            // Wraps the body without buffering it: the content type is parsed when OkHttp asks for
            // it, the length is passed through as reported, and the bytes are written straight
            // into OkHttp's sink when the request is sent.
            okBody = new com.squareup.okhttp.RequestBody() {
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
            okBody = com.squareup.okhttp.RequestBody.create(null, new byte[0]);
        }
        // The OkHttp call is created when get runs rather than when execute runs, so cancel can
        // reach it even before execute is called.
        final com.squareup.okhttp.Call call = client.newCall(builder.method(request.method(), okBody).build());
        return new RawCall() {
            @Override
            public RawResponse execute() throws IOException {
                final com.squareup.okhttp.Response response = call.execute();
                // Headers are copied once into a list, in server order and keeping repeats; the
                // returned response hands out this same list on every headers() call.
                final List<Header> headers = new ArrayList<>();
                for (int i = 0; i < response.headers().size(); i++) {
                    headers.add(new Header(response.headers().name(i), response.headers().value(i)));
                }
                final com.squareup.okhttp.ResponseBody okBody = response.body();
                final ResponseBody responseBody = new ResponseBody() {
                    @Override
                    public String contentType() {
                        // A missing body or a missing content type yields null instead of
                        // throwing.
                        return okBody == null || okBody.contentType() == null ? null : okBody.contentType().toString();
                    }

                    @Override
                    public long contentLength() {
                        // This contentLength can throw an IOException; that failure is reported as
                        // -1, the same value OkHttp uses for an unknown length.
                        try {
                            return okBody == null ? 0 : okBody.contentLength();
                        } catch (IOException e) {
                            return -1;
                        }
                    }

                    @Override
                    public InputStream source() {
                        // A missing body, or a failure while opening the stream, both yield an
                        // empty stream, so readers see zero bytes instead of an exception.
                        try {
                            return okBody == null ? new ByteArrayInputStream(new byte[0]) : okBody.byteStream();
                        } catch (IOException e) {
                            return new ByteArrayInputStream(new byte[0]);
                        }
                    }

                    @Override
                    public void close() {
                        // Errors while closing are swallowed, so close never throws.
                        if (okBody != null) {
                            try {
                                okBody.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                };
                return new RawResponse() {
                    @Override
                    public String url() {
                        // Returns the URL of the request that produced this response, which can
                        // differ from the one sent if OkHttp followed redirects.
                        return response.request().urlString();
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
                        return responseBody;
                    }
                };
            }

            @Override
            public void cancel() {
                // Delegates to the OkHttp call and may be called from another thread while execute
                // is blocked.
                call.cancel();
            }
        };
    }
}
