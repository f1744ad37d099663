package com.sankuai.titans.protocol.utils;

/**
 * A failed page resource: the web view's error code and its description.
 */
public class WebResourceError {
    private final int errorCode;
    private final CharSequence description;

    public WebResourceError(int errorCode, CharSequence description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public CharSequence getDescription() {
        return this.description;
    }
}
