/*
 * Checked IOException subtype for input that is not a dio file, so a format mismatch can be caught
 * separately from failed I/O. Argument-taking constructors run IOException's setup, then check
 * PatchProxy.isSupport with the shared static changeQuickRedirect and call
 * PatchProxy.accessDispatch when it matches.
 */
package com.meituan.dio.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public class NonDioFileException extends IOException {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bare exception with no message or cause; no PatchProxy check is made here.
     */
    public NonDioFileException() {
    }

    public NonDioFileException(String detailMessage) {
        // super(...) must come first, so the IOException fields are set before the PatchProxy
        // check.
        super(detailMessage);
        Object[] args = {detailMessage};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7fd8ad7ab3961959b2c0a8b88a232585", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7fd8ad7ab3961959b2c0a8b88a232585");
        }
    }

    public NonDioFileException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        Object[] args = {detailMessage, throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "06d18c9b76c2c2f889c186d970cc69de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "06d18c9b76c2c2f889c186d970cc69de");
        }
    }

    public NonDioFileException(Throwable throwable) {
        // Only a cause: the message is derived from cause.toString(), null if the cause is null.
        super(throwable);
        Object[] args = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b396277391a564bdfbd6897319994faf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b396277391a564bdfbd6897319994faf");
        }
    }
}
