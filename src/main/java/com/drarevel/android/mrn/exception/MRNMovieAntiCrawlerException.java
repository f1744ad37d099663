/*
 * An unchecked exception that carries a message plus an integer code, a request code string and
 * the raw response text, each readable through its own getter.
 */
package com.drarevel.android.mrn.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNMovieAntiCrawlerException extends RuntimeException {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public String requestCode;
    public String response;

    public MRNMovieAntiCrawlerException(String message, int code, String requestCode, String response) {
        // super(message) runs before the PatchProxy check, so the message is set even when a
        // redirect takes over. In that case code, requestCode and response keep their defaults of
        // 0, null and null.
        super(message);
        Object[] args = {message, Integer.valueOf(code), requestCode, response};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11807228)) {
            PatchProxy.accessDispatch(args, this, redirect, 11807228);
            return;
        }
        this.code = code;
        this.requestCode = requestCode;
        this.response = response;
    }

    public int getCode() {
        return this.code;
    }

    public String getRequestCode() {
        return this.requestCode;
    }

    public String getResponse() {
        return this.response;
    }

    // Skips capturing the stack trace.
    @Override
    public synchronized Throwable fillInStackTrace() {
        // Returning this leaves getStackTrace empty, which keeps construction cheap, but logs then
        // show no throw site.
        return this;
    }
}
