/*
 * Makes each exchange with HttpURLConnection. get only stores the request. execute opens the
 * connection, applies fixed connect and read timeouts, and sends headers and body. It then
 * captures status, headers and the body stream into a response whose body, when closed, closes the
 * stream and disconnects. The connection is kept in a volatile field so that cancel, from another
 * thread, can disconnect it.
 */
package com.sankuai.meituan.retrofit2.callfactory.urlconnection;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A call factory that makes its exchanges with the platform's HttpURLConnection.
 */
public final class UrlConnectionCallFactory implements RawCall.Factory {
    /**
     * 15000 ms, which is 15 seconds, used for both the connect timeout and each read; create
     * offers no way to change it.
     */
    private static final int TIMEOUT_MS = 15000;

    private UrlConnectionCallFactory() {
    }

    public static UrlConnectionCallFactory create() {
        return new UrlConnectionCallFactory();
    }

    @Override
    public RawCall get(Request request) {
        return new UrlConnectionRawCall(request);
    }

    static final class UrlConnectionRawCall implements RawCall {
        private final Request request;
        /**
         * Written by execute as soon as the connection exists so that cancel can disconnect it;
         * null before that.
         */
        private volatile HttpURLConnection connection;
        private volatile boolean canceled;

        UrlConnectionRawCall(Request request) {
            this.request = request;
        }

        @Override
        public RawResponse execute() throws IOException {
            // Only a cancel that happens before this point is caught by the flag; a later one acts
            // solely by disconnecting the stored connection.
            if (canceled) {
                throw new IOException("Canceled");
            }
            final HttpURLConnection conn = (HttpURLConnection) new URL(request.url()).openConnection();
            connection = conn;
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod(request.method());
            // addRequestProperty keeps repeated header names as separate values instead of
            // replacing them.
            for (Header header : request.headers()) {
                conn.addRequestProperty(header.getName(), header.getValue());
            }
            RequestBody body = request.body();
            if (body != null) {
                // setDoOutput must come before getOutputStream. The body's content type is applied
                // only when the caller gave no Content-Type header.
                conn.setDoOutput(true);
                if (body.contentType() != null && conn.getRequestProperty("Content-Type") == null) {
                    conn.setRequestProperty("Content-Type", body.contentType());
                }
                OutputStream out = conn.getOutputStream();
                // The output stream is closed even if writing fails, and always before the
                // response code is read.
                try {
                    body.writeTo(out);
                } finally {
                    out.close();
                }
            }
            // getResponseCode sends the request if it has not been sent yet, and blocks until the
            // status line arrives.
            final int code = conn.getResponseCode();
            final String reason = conn.getResponseMessage();
            final List<Header> headers = new ArrayList<>();
            for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
                // HttpURLConnection reports the status line under a null key; skipping it leaves
                // only real headers, each value becoming its own Header.
                if (entry.getKey() == null) {
                    continue;
                }
                for (String value : entry.getValue()) {
                    headers.add(new Header(entry.getKey(), value));
                }
            }
            // For status 400 and above the body comes from getErrorStream, because getInputStream
            // throws for those codes; this way the body of a 404 response can still be read.
            InputStream stream = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            // getErrorStream can return null when there is no error body; an empty stream is used
            // then, so source() never returns null.
            final InputStream source = stream != null ? stream : new ByteArrayInputStream(new byte[0]);
            final String contentType = conn.getContentType();
            // getContentLength returns -1 when the length is unknown or does not fit in an int.
            final long contentLength = conn.getContentLength();
            final ResponseBody responseBody = new ResponseBody() {
                @Override
                public String contentType() {
                    return contentType;
                }

                @Override
                public long contentLength() {
                    return contentLength;
                }

                @Override
                public InputStream source() {
                    return source;
                }

                @Override
                public void close() {
                    // The stream is closed first and the connection is disconnected afterwards, so
                    // disconnect still runs even when closing the stream fails.
                    try {
                        source.close();
                    } catch (IOException ignored) {
                        // the stream is dropped either way
                    }
                    conn.disconnect();
                }
            };
            // Read after the response arrives, so it reflects any redirect the connection
            // followed.
            final String url = conn.getURL().toString();
            return new RawResponse() {
                @Override
                public String url() {
                    return url;
                }

                @Override
                public int code() {
                    return code;
                }

                @Override
                public String reason() {
                    return reason;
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
            canceled = true;
            // Reads the volatile field once, so the null check and the disconnect act on the same
            // connection.
            HttpURLConnection conn = connection;
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
