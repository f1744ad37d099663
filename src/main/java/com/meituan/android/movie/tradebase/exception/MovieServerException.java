/*
 * Unchecked exception with a message and an int code returned by getCode. MovieException.getCode
 * reads this code from a direct cause, and MovieResponseFailureException extends this class.
 * Overriding fillInStackTrace skips stack capture.
 */
package com.meituan.android.movie.tradebase.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieServerException extends RuntimeException {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;

    public MovieServerException(String str, int i) {
        super(str);
        Object[] objArr = {str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MovieServerException.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16115461)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16115461);
            return;
        }
        this.code = i;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }

    public int getCode() {
        return this.code;
    }
}
