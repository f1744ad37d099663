package com.meituan.passport.pojo.response;

/** The answer of a passport user request: its data, or the error that refused it. */
public class PassportResponse<T> {
    public boolean success;
    public T data;
    public Error error;

    public static class Error {
        public int code;
        public String message;
        public String type;
    }
}
