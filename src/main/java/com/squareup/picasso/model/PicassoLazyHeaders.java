/*
 * Headers implementation that wraps Glide's LazyHeaders. The nested Builder collects key-value
 * pairs through Glide's builder, and build() wraps the result. getHeaders, toString, equals and
 * hashCode all delegate to the wrapped object, so two instances are equal exactly when their
 * wrapped Glide headers are equal.
 */
package com.squareup.picasso.model;

import com.bumptech.glide.load.model.LazyHeaders;

import java.util.Map;

public final class PicassoLazyHeaders implements Headers {

    private LazyHeaders mHeaders;

    /**
     * Private, so instances come only from Builder.build.
     */
    private PicassoLazyHeaders(LazyHeaders headers) {
        mHeaders = headers;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return mHeaders.getHeaders();
    }

    @Override
    public final String toString() {
        return mHeaders.toString();
    }

    @Override
    public final boolean equals(Object o) {
        // Other Headers implementations are never equal to this one, even when they hold the same
        // map.
        if (o instanceof PicassoLazyHeaders) {
            PicassoLazyHeaders other = (PicassoLazyHeaders) o;
            return mHeaders.equals(other.mHeaders);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return mHeaders.hashCode();
    }

    public final static class Builder {
        private LazyHeaders.Builder mBuilder;

        public Builder() {
            mBuilder = new LazyHeaders.Builder();
        }

        public final Builder addHeader(String key, String value) {
            mBuilder.addHeader(key, value);
            return this;
        }

        public final PicassoLazyHeaders build() {
            return new PicassoLazyHeaders(mBuilder.build());
        }
    }
}
