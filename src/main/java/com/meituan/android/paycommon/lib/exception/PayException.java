package com.meituan.android.paycommon.lib.exception;

/**
 * An error answered by the pay server: its numeric code, its message and the error code text
 * shown to the user.
 */
public class PayException extends Exception {
    private final int code;
    private final String errorCodeStr;

    public PayException(int code, String message, String errorCodeStr) {
        super(message);
        this.code = code;
        this.errorCodeStr = errorCodeStr;
    }

    public int getCode() {
        return code;
    }

    public String getErrorCodeStr() {
        return errorCodeStr;
    }
}
