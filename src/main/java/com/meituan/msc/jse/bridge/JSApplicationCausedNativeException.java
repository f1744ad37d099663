/*
 * Unchecked exception for failures attributed to JS application code, carrying a message and,
 * optionally, a cause.
 */
package com.meituan.msc.jse.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Indicates an error originated from JS application code.
 */
public class JSApplicationCausedNativeException extends RuntimeException {

    public static ChangeQuickRedirect changeQuickRedirect;

    public JSApplicationCausedNativeException(String detailMessage) {
        super(detailMessage);
        // Java requires super to come first, so the superclass has already stored the message
        // before any registered replacement runs.
        if (PatchProxy.isSupport(new Object[]{detailMessage}, this, changeQuickRedirect, 6746997)) {
            PatchProxy.accessDispatch(new Object[]{detailMessage}, this, changeQuickRedirect, 6746997);
        }
    }

    public JSApplicationCausedNativeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        if (PatchProxy.isSupport(new Object[]{detailMessage, throwable}, this, changeQuickRedirect, 7890477)) {
            PatchProxy.accessDispatch(new Object[]{detailMessage, throwable}, this, changeQuickRedirect, 7890477);
        }
    }
}
