package com.sankuai.meituan.retrofit2.raw;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.List;

/**
 * A response as the call factory received it, before conversion.
 */
public interface RawResponse {
    String url();

    int code();

    String reason();

    List<Header> headers();

    ResponseBody body();

    /** Builds a raw response from its parts. */
    final class Builder {
        private String url;
        private int code;
        private String reason;
        private List<Header> headers;
        private ResponseBody body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder headers(List<Header> headers) {
            this.headers = headers;
            return this;
        }

        public Builder body(ResponseBody body) {
            this.body = body;
            return this;
        }

        public RawResponse build() {
            final String u = url;
            final int c = code;
            final String r = reason;
            final List<Header> h = headers;
            final ResponseBody b = body;
            return new RawResponse() {
                @Override
                public String url() {
                    return u;
                }

                @Override
                public int code() {
                    return c;
                }

                @Override
                public String reason() {
                    return r;
                }

                @Override
                public List<Header> headers() {
                    return h;
                }

                @Override
                public ResponseBody body() {
                    return b;
                }
            };
        }
    }
}
