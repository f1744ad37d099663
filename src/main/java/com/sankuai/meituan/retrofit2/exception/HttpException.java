package com.sankuai.meituan.retrofit2.exception;

/**
 * A response whose HTTP status was not successful.
 */
public class HttpException extends RuntimeException {
    private final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int code() {
        return this.code;
    }
}
