package com.squareup.picasso.model;

import java.util.Map;

/**
 * Implementations supply request headers as a plain map from name to value.
 */
public interface Headers {
    /**
     * A {@link Headers} instance that contains no headers.
     */
    Headers DEFAULT = new PicassoLazyHeaders.Builder().build();

    /**
     * Returns a map of headers.
     */
    Map<String, String> getHeaders();
}
