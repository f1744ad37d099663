package com.meituan.android.turbo.exceptions;

/**
 * Thrown by the turbo JSON adapters when a value can't be read into, or created as, the asked type.
 */
public class JsonParseException extends RuntimeException {

    public JsonParseException(String message) {
        super(message);
    }

    public JsonParseException(Throwable cause) {
        super(cause);
    }

    public JsonParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
