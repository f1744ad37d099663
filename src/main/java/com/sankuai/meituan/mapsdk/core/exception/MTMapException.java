/*
 * Carries a map failure as an unchecked exception with an integer error code, so callers need not
 * declare it and can branch on the code; message and code constants are shared by the sites that
 * throw it.
 */
package com.sankuai.meituan.mapsdk.core.exception;

/**
 * 自定义地图异常。
 *
 */

public class MTMapException extends RuntimeException {
    public static final String ERROR_CREATE_LAYER = "Map \u56fe\u5c42\u521b\u5efa\u5931\u8d25";

    public static final String MAP_INITIALIZATION_ERROR = "\u5730\u56fe\u521d\u59cb\u5316\u5f02\u5e38";

    public static final String ERROR_MSG_JSON = "json\u89e3\u6790\u5f02\u5e38";

    public static final String NETWORK_ERROR = "\u7f51\u8def\u5f02\u5e38";

    public static final String MAP_KEY_ERROR = "\u5730\u56fe key \u8bbe\u7f6e\u5f02\u5e38";

    /**
     * Codes are negative, and the one-argument constructor falls back to OTHER_ERROR_CODE, so -1
     * also means no specific code was given.
     */
    public static final int OTHER_ERROR_CODE = -1;
    public static final int JSON_ERROR_CODE = -2;
    public static final int ERROR_CODE_NETWORK = -3;

    /**
     * The field is public and mutable, so getErrorCode returns whatever was last assigned, not
     * necessarily the constructor's value.
     */
    public int errorCode;

    public MTMapException(String message) {
        super(message);
        // 其他异常
        errorCode = OTHER_ERROR_CODE;
    }

    public MTMapException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
