package com.meituan.android.mrn.config;

/**
 * Why a page failed to load; the code is reported with white-screen checks and handed to page
 * event handlers.
 */
public class ErrorInfo {
    private final int errorCode;

    public ErrorInfo(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
