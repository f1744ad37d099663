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
    private String extraMessage;

    public ApiException(String message, int code, String type) {
        super(message);
        this.code = code;
        this.type = type;
    }

    /** An error that the client made of another failure, which stays its cause. */
    public ApiException(String message, Throwable cause, int code, String type) {
        super(message, cause);
        this.code = code;
        this.type = type;
    }

    /** A mark that the client's handlers leave on the error (a dialog already shown, ...). */
    public String getExtraMessage() {
        return extraMessage;
    }

    public void setExtraMessage(String extraMessage) {
        this.extraMessage = extraMessage;
    }

    /** The server's message with the client's mark after it. */
    public String getAllMessage() {
        String message = getMessage();
        if (extraMessage == null) {
            return message;
        }
        return message == null ? extraMessage : message + " " + extraMessage;
    }
}
