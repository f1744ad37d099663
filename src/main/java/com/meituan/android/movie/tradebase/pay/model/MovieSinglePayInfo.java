/*
 * Pay response shape where success comes from a top-level flag and both the message and the code
 * come from a nested Error object.
 */
package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.robust.ChangeQuickRedirect;

public class MovieSinglePayInfo extends MoviePayInfoBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean success;
    public String message;
    public String status;
    public String reason;
    public Error error;

    /**
     * Reads the nested error's message, not the top-level message field, and gives "" when error
     * is null.
     */
    @Override
    public String getMessage() {
        return error != null ? error.message : "";
    }

    @Override
    public boolean isRequestSucceed() {
        return success;
    }

    /**
     * Returns -1 when there is no error object, so isRiskRefresh in the base class is false in
     * that case.
     */
    @Override
    public int getCode() {
        return error != null ? error.code : -1;
    }

    public static class Error {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int code;//错误码
        public String type; //错误类型标识
        public String message;//错误消息
    }
}
