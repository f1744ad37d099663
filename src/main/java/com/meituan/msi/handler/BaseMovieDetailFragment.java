package com.meituan.msi.handler;

import com.meituan.msi.api.ApiRequest;

/**
 * A container's form of API answers: it turns what an API returned into what its page reads.
 */
public abstract class BaseMovieDetailFragment<T> {
    public abstract T convertResult(ApiRequest<?> request, Object response);
}
