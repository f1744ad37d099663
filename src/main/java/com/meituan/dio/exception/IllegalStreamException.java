/*
 * Checked IOException subtype for a stream in an unusable state, so callers can tell it from
 * ordinary read or write errors. Constructors that take arguments pass them to IOException and
 * then to PatchProxy.isSupport with the static changeQuickRedirect, forwarding them to
 * PatchProxy.accessDispatch when it matches.
 */
package com.meituan.dio.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public class IllegalStreamException extends IOException {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The only constructor that skips the PatchProxy check; message and cause both stay null.
     */
    public IllegalStreamException() {
    }

    public IllegalStreamException(String detailMessage) {
        super(detailMessage);
        Object[] args = {detailMessage};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "26abd52f58baac04e421d02e8c720a7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "26abd52f58baac04e421d02e8c720a7c");
        }
    }

    public IllegalStreamException(String detailMessage, Throwable throwable) {
        // Keeping the cause lets the lower-level failure's stack trace travel with this exception.
        super(detailMessage, throwable);
        Object[] args = {detailMessage, throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "85b07fe8b0fa231df67ef34dc750740f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "85b07fe8b0fa231df67ef34dc750740f");
        }
    }

    public IllegalStreamException(Throwable throwable) {
        // Given only a cause, IOException sets the message to cause.toString(), or null for a null
        // cause.
        super(throwable);
        Object[] args = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "261fbca66d5e9710ebb1949994883e1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "261fbca66d5e9710ebb1949994883e1c");
        }
    }
}
