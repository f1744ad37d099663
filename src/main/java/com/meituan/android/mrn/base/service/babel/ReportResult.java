/*
 * Result of a report with an integer code and a message; two shared constants cover the error and
 * success cases.
 */
package com.meituan.android.mrn.base.service.babel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ReportResult<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public String message;

    /**
     * The constructor is private, so outside code uses these two constants: -1 with an empty
     * message for failure, and 0 with an empty message for success.
     */
    public static final ReportResult ERROR = new ReportResult<>(-1, "");
    public static final ReportResult SUCCESS = new ReportResult<>(0, "");

    private ReportResult(int code, String message) {
        Object[] objArr = {code, message};
        ChangeQuickRedirect changeQuickRedirect = ReportResult.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6626949)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6626949);
            return;
        }
        this.code = code;
        this.message = message;
    }
}
