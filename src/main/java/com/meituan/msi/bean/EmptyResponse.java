package com.meituan.msi.bean;

/**
 * The answer of an API that returns nothing.
 */
public final class EmptyResponse {
    public static final EmptyResponse INSTANCE = new EmptyResponse();

    private EmptyResponse() {
    }
}
