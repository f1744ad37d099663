package com.sankuai.common.utils;

import android.util.Log;

import com.meituan.android.movie.tradebase.exception.MovieServerException;

/**
 * Reads the error code from a failed request and logs it.
 */
public final class ErrorCodeUtils {
    private static final String TAG = "ErrorCodeUtils";
    public static final int UNKNOWN_CODE = -1;

    private ErrorCodeUtils() {
    }

    /**
     * The server's code for a server error, otherwise UNKNOWN_CODE.
     */
    public static int getErrorCode(Throwable throwable) {
        if (throwable instanceof MovieServerException) {
            return ((MovieServerException) throwable).getCode();
        }
        return UNKNOWN_CODE;
    }

    public static void handleError(Throwable throwable) {
        Log.w(TAG, "request failed, code " + getErrorCode(throwable), throwable);
    }
}
