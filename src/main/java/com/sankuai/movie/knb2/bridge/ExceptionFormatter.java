/*
 * Turns a Throwable into one line of text. A null gives "unknown", and a null or empty message
 * gives the simple class name alone. Otherwise the result is "Name: message", so an
 * IllegalStateException with message "closed" gives "IllegalStateException: closed".
 */
package com.sankuai.movie.knb2.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExceptionFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String describe(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy reports a replacement for this call, that result is returned and the code
        // below is skipped.
        if (PatchProxy.isSupport(
                objArr,
                null,
                changeQuickRedirect2,
                241396)) {
            return (String) PatchProxy.accessDispatch(
                    objArr, null, changeQuickRedirect2, 241396);
        }
        if (th == null) {
            return "unknown";
        }
        String simpleName = th.getClass().getSimpleName();
        String message = th.getMessage();
        if (message == null || message.length() == 0) {
            return simpleName;
        }
        return simpleName + ": " + message;
    }
}
