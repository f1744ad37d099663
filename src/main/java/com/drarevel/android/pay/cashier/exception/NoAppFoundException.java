/*
 * An unchecked exception carrying only a message, set by super(message) before the PatchProxy
 * check. Nothing runs after the check, so a dispatch leaves no field unset.
 */
package com.drarevel.android.pay.cashier.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NoAppFoundException extends RuntimeException {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NoAppFoundException(String message) {
        super(message);
        Object[] params = {message};
        ChangeQuickRedirect redirectTarget = NoAppFoundException.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirectTarget, 16728025)) {
            PatchProxy.accessDispatch(params, this, redirectTarget, 16728025);
        }
    }
}
