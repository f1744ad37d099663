package com.meituan.msi.api;

import com.meituan.msi.bean.ApiException;

/**
 * A call that is dropped rather than failed (the page gets the API's fallback value), e.g. when no
 * activity is attached to an API that needs one.
 */
public class IgnoreApiException extends ApiException {
    public IgnoreApiException(String message, int errorCode) {
        super(message, 1, errorCode);
    }
}
