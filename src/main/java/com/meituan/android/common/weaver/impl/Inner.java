/*
 * Holds the process-wide IShell implementation in a volatile static, and offers a check that
 * callers can run before using a shell.
 */
package com.meituan.android.common.weaver.impl;

import com.meituan.android.common.weaver.impl.utils.FFPDebugger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Inner {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile IShell shell = null;

    /**
     * The parameter shadows the static field, so the argument is tested, not Inner.shell. The
     * result is true when the shell is missing; a debug build throws IllegalStateException instead
     * of returning true.
     */
    public static boolean checkNull(IShell shell) {
        Object[] args = new Object[]{shell};
        ChangeQuickRedirect redirect = Inner.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 12065818)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 12065818)).booleanValue();
        } else if (shell != null) {
            return false;
        } else {
            if (FFPDebugger.isDebug()) {
                throw new IllegalStateException("shell is null");
            }
            return true;
        }
    }
}
