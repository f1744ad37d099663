package com.sankuai.titans.protocol.jsbridge;

/**
 * The error codes that a bridge call answers a page with.
 */
public enum JsErrorCode {
    Error_7_FuncNotSupport(7);

    private final int code;

    JsErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
