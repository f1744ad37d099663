/*
 * Generic envelope for server replies, holding a success flag, a typed data payload and an
 * optional ErrorMessage with a code and a text.
 */
package com.drarevel.android.pay.cashier.model;

import com.drarevel.android.pay.cashier.exception.ServerException;

import java.io.Serializable;

public class Result<T> implements Serializable {
    public boolean success;
    public T data;
    public ErrorMessage error;

    public static class ErrorMessage implements Serializable {
        public int code;
        public String message;
    }

    /**
     * Returns a ServerException built from the server's message and code when error is set,
     * otherwise a RuntimeException with a fixed retry message; it only returns the exception, so
     * callers must throw it themselves.
     */
    public RuntimeException getError() {
        if (error != null) {
            return new ServerException(error.message, error.code);
        } else {
            return new RuntimeException("出错了，请稍后重试");
        }
    }
}
