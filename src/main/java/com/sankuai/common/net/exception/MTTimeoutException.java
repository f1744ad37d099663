/*
 * Signals a timeout as an IOException subtype whose constructors take a message, a cause, or both.
 * Each of those three calls super before offering its arguments to PatchProxy under a
 * constructor-specific key. Nothing follows the dispatch, so message and cause are set whichever
 * path runs.
 */
package com.sankuai.common.net.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public class MTTimeoutException extends IOException {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final long serialVersionUID = 7071181292463959425L;

    /**
     * Only this constructor skips the PatchProxy check; its message and cause stay null.
     */
    public MTTimeoutException() {
    }

    public MTTimeoutException(String msg) {
        super(msg);
        Object[] args = {msg};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11506364)) {
            PatchProxy.accessDispatch(args, this, redirect, 11506364);
        }
    }

    public MTTimeoutException(String message, Throwable cause) {
        super(message, cause);
        Object[] args = {message, cause};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10393883)) {
            PatchProxy.accessDispatch(args, this, redirect, 10393883);
        }
    }

    public MTTimeoutException(Throwable cause) {
        super(cause);
        Object[] args = {cause};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14085622)) {
            PatchProxy.accessDispatch(args, this, redirect, 14085622);
        }
    }
}
