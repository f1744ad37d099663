/*
 * Checked exception that carries a JavaScript stack trace as a string separate from the Java
 * message and cause. Both constructors store that string in mStack, and getStack returns it.
 */
package com.meituan.msc.jse.devsupport;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class JSException extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String mStack;

    public JSException(String detailMessage, String jsStackTrace, Throwable e) {
        super(detailMessage, e);
        Object[] objArr = {detailMessage, jsStackTrace, e};
        ChangeQuickRedirect changeQuickRedirect = JSException.changeQuickRedirect;
        // When a patch is registered for this constructor, accessDispatch runs instead of the else
        // branch. In that case mStack is left unassigned, although super has already set the
        // message and cause.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4717142)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4717142);
        } else {
            this.mStack = jsStackTrace;
        }
    }

    public JSException(String detailMessage, String jsStackTrace) {
        super(detailMessage);
        Object[] objArr = {detailMessage, jsStackTrace};
        ChangeQuickRedirect changeQuickRedirect = JSException.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13250733)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13250733);
        } else {
            this.mStack = jsStackTrace;
        }
    }

    /**
     * Returns the jsStackTrace string as given, which may be null. It is independent of the
     * exception's own Java stack trace.
     */
    public String getStack() {
        return this.mStack;
    }
}
