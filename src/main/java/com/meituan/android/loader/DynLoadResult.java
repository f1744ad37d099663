/*
 * Carries the outcome of a load: a success flag, plus an error code and message that only the
 * failure constructor fills in.
 */
package com.meituan.android.loader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DynLoadResult {

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean success;
    public int errorCode;
    public String errorMessage;

    /**
     * Marks the result successful; errorCode stays 0 and errorMessage stays null.
     */
    public DynLoadResult(boolean success) {
        // When a patch redirect handles this id, it runs instead, and the return skips the field
        // assignment.
        if (PatchProxy.isSupport(new Object[]{(byte) 1}, this, changeQuickRedirect, 2947706)) {
            PatchProxy.accessDispatch(new Object[]{(byte) 1}, this, changeQuickRedirect, 2947706);
            return;
        }
        this.success = true;
    }

    /**
     * Failure form: success is set to false and the code and message are stored as given, with
     * null allowed for the message.
     */
    public DynLoadResult(boolean success, int errorCode, String errorMessage) {
        if (PatchProxy.isSupport(new Object[]{(byte) 0, errorCode, errorMessage}, this, changeQuickRedirect, 9723086)) {
            PatchProxy.accessDispatch(new Object[]{(byte) 0, errorCode, errorMessage}, this, changeQuickRedirect, 9723086);
            return;
        }
        this.success = false;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public final boolean isSuccess() {
        return success;
    }


    public final int getErrorCode() {
        return errorCode;
    }

}
