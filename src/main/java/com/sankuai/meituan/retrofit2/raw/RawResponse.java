/*
 * Describes a received response as its URL, status code, reason, header list and body, and
 * provides a builder to make one. The builder starts empty or from an existing response, lets
 * headers be edited or parts replaced, and build() captures its current values in an anonymous
 * implementation.
 */
package com.sankuai.meituan.retrofit2.raw;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.ArrayList;
import java.util.Iterator;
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

        public Builder() {
        }

        /** Starts from every part of the given response. */
        public Builder(RawResponse response) {
            this.url = response.url();
            this.code = response.code();
            this.reason = response.reason();
            // Copies the header list, so header edits change only this builder and not the source
            // response; a null list stays null.
            this.headers = response.headers() == null ? null : new ArrayList<>(response.headers());
            this.body = response.body();
        }

        /** Drops every header of that name (case-insensitive). */
        public Builder removeHeader(String name) {
            // With no list there is nothing to remove. The iterator's own remove is used because
            // removing from an ArrayList inside a for-each loop throws.
            if (headers != null) {
                for (Iterator<Header> it = headers.iterator(); it.hasNext(); ) {
                    if (it.next().getName().equalsIgnoreCase(name)) {
                        it.remove();
                    }
                }
            }
            return this;
        }

        public Builder addHeader(String name, String value) {
            // Creates the list on first use. Headers with the same name are kept, so this adds a
            // header and does not replace one.
            if (headers == null) {
                headers = new ArrayList<>();
            }
            headers.add(new Header(name, value));
            return this;
        }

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

        /**
         * Keeps the caller's list itself, not a copy, so later addHeader or removeHeader calls
         * change that list.
         */
        public Builder headers(List<Header> headers) {
            this.headers = headers;
            return this;
        }

        public Builder body(ResponseBody body) {
            this.body = body;
            return this;
        }

        public RawResponse build() {
            // Fields are copied into finals, so url or code calls after build don't reach the
            // built response. The header list object is shared, though, so header edits do.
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
