package com.meituan.msi.bean;

/**
 * A failed API call: its message, the error's level (1 not supported here, 2 bad arguments) and
 * its MSI error code.
 */
public class ApiException extends Exception {
    private final int level;
    private final int errorCode;

    public ApiException(String message, int level, int errorCode) {
        super(message);
        this.level = level;
        this.errorCode = errorCode;
    }

    public ApiException(int errorCode, String message) {
        this(message, 0, errorCode);
    }

    public ApiException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.level = 0;
        this.errorCode = errorCode;
    }

    public int getLevel() {
        return level;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
