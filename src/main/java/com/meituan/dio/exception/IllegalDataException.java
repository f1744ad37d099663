/*
 * Checked IOException subtype raised for data that fails validation, letting callers catch that
 * case apart from other I/O errors. Each constructor taking arguments hands them to IOException
 * first and then offers them to PatchProxy.isSupport, using the shared static changeQuickRedirect;
 * on a match they go to PatchProxy.accessDispatch.
 */
package com.meituan.dio.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public class IllegalDataException extends IOException {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Creates an exception with no message and no cause, and unlike the other constructors never
     * consults PatchProxy.
     */
    public IllegalDataException() {
    }

    public IllegalDataException(String detailMessage) {
        super(detailMessage);
        // Java requires super(...) first, so message and cause are already stored when PatchProxy
        // is consulted.
        Object[] args = {detailMessage};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ddefa43be2fd026d33f71eb0b5bcd3a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ddefa43be2fd026d33f71eb0b5bcd3a1");
        }
    }

    public IllegalDataException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        Object[] args = {detailMessage, throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f7f804bfd0f07cb58c556aedf811e130", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f7f804bfd0f07cb58c556aedf811e130");
        }
    }

    public IllegalDataException(Throwable throwable) {
        // With only a cause, the message becomes the cause's toString(), or null when the cause is
        // null.
        super(throwable);
        Object[] args = {throwable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b24788191354daf573c02aef9eb75889", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b24788191354daf573c02aef9eb75889");
        }
    }
}
