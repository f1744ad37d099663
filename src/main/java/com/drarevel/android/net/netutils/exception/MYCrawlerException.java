/*
 * Unchecked exception that carries a request code; NetErrorHandler recognises it, thrown directly
 * or as the cause of a ConversionException, and shows the user nothing for it.
 */
package com.drarevel.android.net.netutils.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MYCrawlerException extends RuntimeException {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String requestCode;

    public MYCrawlerException(String requestCode) {
        Object[] args = {requestCode};
        ChangeQuickRedirect releaseQuickRedirect = MYCrawlerException.changeQuickRedirect;
        // When a Robust patch covers this constructor, the patch runs instead and requestCode is
        // not assigned here.
        if (PatchProxy.isSupport(args, this, releaseQuickRedirect, 7306329)) {
            PatchProxy.accessDispatch(args, this, releaseQuickRedirect, 7306329);
            return;
        }
        this.requestCode = requestCode;
    }

    public String getRequestCode() {
        return requestCode;
    }
}
