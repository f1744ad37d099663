/*
 * IOException subtype for a cache lookup whose key has no entry. Callers can catch it apart from
 * other I/O failures.
 */
package com.meituan.android.movie.cache;

import java.io.IOException;

/**
 * 当前缓存无法find到cacheKey
 */
public class KeyNotFoundException extends IOException {

    public KeyNotFoundException() {
    }

    public KeyNotFoundException(String message) {
        super(message);
    }

    public KeyNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public KeyNotFoundException(Throwable cause) {
        super(cause);
    }
}
