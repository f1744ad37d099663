/*
 * Server error that passes its message and numeric code straight to MovieServerException, and
 * keeps 201 as a named code.
 */
package com.meituan.android.movie.tradebase;

import com.meituan.android.movie.tradebase.exception.MovieServerException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDealServerException extends MovieServerException {

    @SuppressWarnings("unused")
    public static final int NOT_LOGIN = 201;
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieDealServerException(final String message, final int errorCode) {
        super(message, errorCode);
        // This check runs after super, so a patch can add behaviour but cannot change what the
        // parent receives.
        if (PatchProxy.isSupport(new Object[]{message, errorCode}, this, changeQuickRedirect, 12326713)) {
            PatchProxy.accessDispatch(new Object[]{message, errorCode}, this, changeQuickRedirect, 12326713);
        }
    }

    /**
     * Returning this skips stack capture, so throwing is cheaper and the trace stays empty.
     */
    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
