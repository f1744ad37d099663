/*
 * Checked exception that carries an integer code with its message. The constructor stores the code
 * itself only when PatchProxy.isSupport returns false; otherwise the call goes to
 * PatchProxy.accessDispatch.
 */
package com.dianping.titans.offline;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OfflineException extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int code;

    public OfflineException(int code, String message) {
        super(message);
        Object[] args = {code, message};
        if (!(PatchProxy.isSupport(args, this, changeQuickRedirect, 6139300))) {
            this.code = code;
        } else {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6139300);
        }
    }

    public int getCode() {
        return code;
    }
}
