/*
 * Holds an HTTP request along with two streaming flags and a list of colour tags. Requests are
 * made either with the constructor or through Builder. Builder copies headers and tags on the way
 * in and on the way out, so changing a builder after build, or a builder made from a request,
 * leaves that request unchanged.
 */
package com.sankuai.meituan.retrofit2;

import java.util.ArrayList;
import java.util.List;

/**
 * An HTTP request: URL, method, headers and an optional body.
 */
public final class Request {
    private final String url;
    private final String method;
    private final List<Header> headers;
    private final RequestBody body;
    private boolean streaming;
    private boolean mtStreaming;
    private List<String> colorTags = new ArrayList<String>();

    public Request(String url, String method, List<Header> headers, RequestBody body) {
        this.url = url;
        // A null method becomes GET and null headers become an empty list, so method() and
        // headers() never return null; body may stay null.
        this.method = method == null ? "GET" : method;
        this.headers = headers == null ? new ArrayList<Header>() : headers;
        this.body = body;
    }

    public String url() {
        return url;
    }

    public String method() {
        return method;
    }

    public List<Header> headers() {
        return headers;
    }

    public String header(String name) {
        return HttpHeaders.getValueFromHeaders(name, headers);
    }

    public RequestBody body() {
        return body;
    }

    /** Whether the response body is read as it arrives rather than buffered first. */
    public boolean isStreaming() {
        // Setting mtStreaming alone is enough for this to report true.
        return streaming || mtStreaming;
    }

    /** Whether the body streams over the app's own network stack. */
    public boolean isMtStreaming() {
        return mtStreaming;
    }

    /** The colour tags that mark the request for the network stack (e.g. "ddd"). */
    public List<String> colorTags() {
        return colorTags;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        private String url;
        private String method = "GET";
        private Headers.Builder headers = new Headers.Builder();
        private RequestBody body;
        private boolean streaming;
        private boolean mtStreaming;
        private final List<String> colorTags = new ArrayList<String>();

        public Builder() {
        }

        Builder(Request request) {
            this.url = request.url;
            this.method = request.method;
            // Copies the request's headers through Headers, so editing this builder leaves the
            // source request as it is.
            this.headers = Headers.of(request.headers).newBuilder();
            this.body = request.body;
            this.streaming = request.streaming;
            this.mtStreaming = request.mtStreaming;
            this.colorTags.addAll(request.colorTags);
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder header(String name, String value) {
            // Replaces every header of that name, matched ignoring case, and appends the new one;
            // addHeader keeps the existing ones.
            headers.set(name, value);
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.add(name, value);
            return this;
        }

        public Builder removeHeader(String name) {
            headers.removeAll(name);
            return this;
        }

        public Builder headers(List<Header> list) {
            // Discards the headers set so far and starts from a copy of the list; null gives an
            // empty set.
            this.headers = Headers.of(list).newBuilder();
            return this;
        }

        public Builder body(RequestBody body) {
            this.body = body;
            return this;
        }

        public Builder streaming(boolean streaming) {
            this.streaming = streaming;
            return this;
        }

        public Builder mtStreaming(boolean mtStreaming) {
            this.mtStreaming = mtStreaming;
            return this;
        }

        public Builder addColorTag(String tag) {
            // Null tags and repeats are ignored, so each tag appears at most once, in the order
            // first added.
            if (tag != null && !colorTags.contains(tag)) {
                colorTags.add(tag);
            }
            return this;
        }

        public Request build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            // The url is required, and a method set to null falls back to GET in the constructor.
            // Headers and tags are copied, so the request shares no list with this builder.
            Request request = new Request(url, method, new ArrayList<>(headers.build().get()), body);
            request.streaming = streaming;
            request.mtStreaming = mtStreaming;
            request.colorTags = new ArrayList<String>(colorTags);
            return request;
        }
    }
}
