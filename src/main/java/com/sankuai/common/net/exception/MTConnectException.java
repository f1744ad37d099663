/*
 * Signals a connection failure as an IOException subtype whose constructors take a message, a
 * cause, or both. Each of those three passes its arguments to super first and only then offers
 * them to PatchProxy under its own key. Nothing follows the dispatch, so message and cause are
 * already recorded whatever the redirect does.
 */
package com.sankuai.common.net.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public class MTConnectException extends IOException {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final long serialVersionUID = 8431105435841821338L;

    /**
     * Unlike the other three, this constructor makes no PatchProxy check and leaves message and
     * cause null.
     */
    public MTConnectException() {
    }

    public MTConnectException(String message, Throwable cause) {
        super(message, cause);
        Object[] args = {message, cause};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7037697)) {
            PatchProxy.accessDispatch(args, this, redirect, 7037697);
        }
    }

    public MTConnectException(String detailMessage) {
        super(detailMessage);
        Object[] args = {detailMessage};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13905387)) {
            PatchProxy.accessDispatch(args, this, redirect, 13905387);
        }
    }

    public MTConnectException(Throwable cause) {
        super(cause);
        Object[] args = {cause};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14431435)) {
            PatchProxy.accessDispatch(args, this, redirect, 14431435);
        }
    }
}
