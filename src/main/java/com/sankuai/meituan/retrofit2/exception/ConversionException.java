package com.sankuai.meituan.retrofit2.exception;

/**
 * A response body that could not be converted to the requested type.
 */
public class ConversionException extends RuntimeException {
    public ConversionException(String message, Throwable cause) {
        super(message, cause);
    }
}
