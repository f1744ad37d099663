package com.meituan.android.paycommon.lib.exception;

/**
 * An error answered by the pay server: its numeric code, its message, the error code text
 * shown to the user and its level (1: a notice that a toast tells; 0 when the server gives none).
 */
public class PayException extends Exception {
    private final int code;
    private final String errorCodeStr;
    private final int level;

    public PayException(int code, String message, String errorCodeStr) {
        this(code, message, errorCodeStr, 0);
    }

    public PayException(int code, String message, String errorCodeStr, int level) {
        super(message);
        this.code = code;
        this.errorCodeStr = errorCodeStr;
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    /**
     * True when the step may go on after the refusal has been told: a notice (level 1).
     */
    public boolean isRecoverable() {
        return level == 1;
    }

    public int getCode() {
        return code;
    }

    public String getErrorCodeStr() {
        return errorCodeStr;
    }
}
