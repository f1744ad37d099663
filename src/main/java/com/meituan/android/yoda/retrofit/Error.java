package com.meituan.android.yoda.retrofit;

/**
 * Why a verification failed: its code and message.
 */
public class Error {
    public int code;
    public String message;

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
