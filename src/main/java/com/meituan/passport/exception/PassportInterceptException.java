/*
 * IOException subtype whose message defaults to the localized passport_tips_io_error string. The
 * no-argument and Throwable-only constructors pass through this(...) to the string constructors,
 * so the default text is looked up with Utils.getString and the AppContextHolder context before
 * any patch check runs; that context is read on every such construction. After super has set the
 * message and cause, each constructor offers its arguments to PatchProxy and ignores the
 * dispatched result.
 */
package com.meituan.passport.exception;

import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.R;
import com.meituan.passport.utils.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public class PassportInterceptException extends IOException {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Localized default message and no cause.
     */
    public PassportInterceptException() {
        this(Utils.getString(AppContextHolder.getContext(), R.string.passport_tips_io_error));
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11777505)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11777505);
        }
    }

    public PassportInterceptException(String str) {
        super(str);
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16037478)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16037478);
        }
    }

    /**
     * Keeps the given cause but uses the localized default as the message, whereas
     * IOException(Throwable) would take the cause's toString() as the message.
     */
    public PassportInterceptException(Throwable th) {
        this(Utils.getString(AppContextHolder.getContext(), R.string.passport_tips_io_error), th);
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10010129)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10010129);
        }
    }

    /**
     * The constructor the other three reduce to; it is the only one besides the single-string form
     * that calls super directly.
     */
    public PassportInterceptException(String str, Throwable th) {
        super(str, th);
        Object[] objArr = {str, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2278001)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2278001);
        }
    }
}
