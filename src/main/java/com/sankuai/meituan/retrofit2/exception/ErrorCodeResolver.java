/*
 * Maps a throwable to a negative code by testing its class in a fixed order, so the first check
 * that matches decides the code. A network exception that carries a sub-code model returns that
 * model's sub-code instead.
 */
package com.sankuai.meituan.retrofit2.exception;

import com.sankuai.meituan.retrofit2.SubCodeModel;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/**
 * Gives a failed exchange's error a numeric code by the kind of failure.
 */
public final class ErrorCodeResolver {
    public static final int UNKNOWN = -1;
    public static final int IO = -2;
    public static final int TIMEOUT = -3;
    public static final int UNKNOWN_HOST = -4;
    public static final int CONNECT = -5;
    public static final int SSL = -6;
    public static final int INTERRUPTED = -7;

    private ErrorCodeResolver() {
    }

    public static int resolve(Throwable throwable) {
        if (throwable instanceof NetworkException) {
            SubCodeModel model = ((NetworkException) throwable).getSubCodeModel();
            if (model != null) {
                return model.getSubCode();
            }
        }
        // Timeout is tested before the interrupted case because SocketTimeoutException extends
        // InterruptedIOException; in the other order, timeouts would come back as -7.
        if (throwable instanceof SocketTimeoutException) {
            return TIMEOUT;
        }
        if (throwable instanceof InterruptedIOException) {
            return INTERRUPTED;
        }
        if (throwable instanceof UnknownHostException) {
            return UNKNOWN_HOST;
        }
        if (throwable instanceof ConnectException) {
            return CONNECT;
        }
        if (throwable instanceof SSLException) {
            return SSL;
        }
        // Plain IOException is tested last among the I/O types because each earlier one extends
        // it. Anything else, including null, gives -1.
        if (throwable instanceof IOException) {
            return IO;
        }
        return UNKNOWN;
    }
}
