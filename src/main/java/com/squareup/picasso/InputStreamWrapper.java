package com.squareup.picasso;

import java.io.InputStream;

/**
 * Wraps the stream of an image being downloaded (its url and expected length) before it is
 * decoded.
 */
public interface InputStreamWrapper {
    InputStream a(String url, long contentLength, InputStream inputStream);
}
