package com.sankuai.meituan.android.knb.bean;

/**
 * An error a js handler answers a page with: its code and message.
 */
public class KNBJsErrorInfo {
    public final int code;
    public final String message;

    public KNBJsErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
