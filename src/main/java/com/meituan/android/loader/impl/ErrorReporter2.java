package com.meituan.android.loader.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * 异常上报
 */
public final class ErrorReporter2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Every failure caught by the file-lock operations ends here. The call forwards to the
     * reporter held by DynamicLoader and adds nothing.
     */
    public static void reportError(final Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 8634242)) {
            PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 8634242);
        } else {
            DynamicLoader.getErrorReporter().report(error);
        }
    }

    /**
     * Same as above, passing the extra map to the reporter as given.
     */
    public static void reportError(final Throwable error, Map<String, Object> extrainfo) {
        if (PatchProxy.isSupport(new Object[]{error, extrainfo}, null, changeQuickRedirect, 8195174)) {
            PatchProxy.accessDispatch(new Object[]{error, extrainfo}, null, changeQuickRedirect, 8195174);
        } else {
            DynamicLoader.getErrorReporter().report(error, extrainfo);
        }
    }
}
