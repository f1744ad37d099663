package com.meituan.passport.exception;

import java.io.IOException;

/**
 * A sign-in call that the server answered with an error: its message, code, error type and the
 * extra data (a verification request code, a ticket, ...) that some errors carry.
 */
public class ApiException extends IOException {
    public final int code;
    public final String type;
    public String data;

    public ApiException(String message, int code, String type) {
        super(message);
        this.code = code;
        this.type = type;
    }
}
