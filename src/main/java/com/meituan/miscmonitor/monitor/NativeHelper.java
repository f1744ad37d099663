/*
 * Holds a stub type that carries a Java stack string, and a static getter that returns null.
 */
package com.meituan.miscmonitor.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NativeHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The stack string starts empty when the constructor runs normally.
     */
    static final class JavaStackStub {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String stack;

        public JavaStackStub() {
            // When the call is dispatched, stack is not assigned here and stays null.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16149483)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16149483);
            } else {
                this.stack = "";
            }
        }
    }

    private static JavaStackStub getJavaStack() {
        return null;
    }
}
