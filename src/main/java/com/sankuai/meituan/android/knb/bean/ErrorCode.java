package com.sankuai.meituan.android.knb.bean;

/**
 * The errors that the web bridge's calls answer a page with.
 */
public final class ErrorCode {

    public static final KNBJsErrorInfo Error_7_Api_Not_Support = new KNBJsErrorInfo(7, "api not support");
    public static final KNBJsErrorInfo Error_521_Params_Miss_or_Invalid = new KNBJsErrorInfo(521, "params miss or invalid");

    private ErrorCode() {
    }
}
