/*
 * An unchecked exception for an error reported by the server, pairing its message with an integer
 * code. ErrorDialogHelper shows the message of the first one found in a cause chain. getLog
 * renders both fields for LogSource consumers.
 */
package com.drarevel.android.pay.cashier.exception;

import com.drarevel.android.pay.cashier.codelog.LogSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ServerException extends RuntimeException implements LogSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;

    public ServerException(String message, int code) {
        super(message);

        Object[] params = {message, code};
        ChangeQuickRedirect redirectTarget = ServerException.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirectTarget, 14457278)) {
            PatchProxy.accessDispatch(params, this, redirectTarget, 14457278);
            // A supported dispatch returns before code is assigned, leaving it at 0.
            return;
        }
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getLog() {

        Object[] params = new Object[0];
        ChangeQuickRedirect redirectTarget = ServerException.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirectTarget, 3872516)) {
            return (String) PatchProxy.accessDispatch(params, this, redirectTarget, 3872516);
        }
        // For example, message "Seat sold out" and code 40 give "ServerException{code=40,
        // message=Seat sold out}".
        return "ServerException{code=" + code + ", message=" + getMessage() + "}";
    }
}
