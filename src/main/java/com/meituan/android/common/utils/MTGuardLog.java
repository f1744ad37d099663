/*
 * Routes throwables to one process-wide reporter that callers install with setReporter. Until one
 * is installed, or after setReporter(null), report drops them without any output. All state is
 * static, so every caller shares the same reporter, and the static initializer sets it to null
 * when the class loads. An exception thrown by the reporter never leaves report; it is caught and
 * its stack trace printed. The four string logging methods have no body beyond the PatchProxy
 * check, so outside a patch redirect they have no effect.
 */
package com.meituan.android.common.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MTGuardLog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static boolean flag;
    /**
     * Static and unsynchronized; each setReporter call replaces whatever value was stored before,
     * for all callers in the process.
     */
    private static IMTGuardReporter reporter;

    static {
        // Every method here opens with the same guard: if PatchProxy finds a redirect for the
        // method, accessDispatch runs it in place of the body. In this initializer, a redirect
        // replaces the default assignments.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "6980234c7f2ecd58b55d2ab72c96e327", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "6980234c7f2ecd58b55d2ab72c96e327", new Class[0], Void.TYPE);
        } else {
            flag = true;
            reporter = null;
        }
    }

    public MTGuardLog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "272538867ab11f254e515e6bba9bc6ef", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "272538867ab11f254e515e6bba9bc6ef", new Class[0], Void.TYPE);
        }
    }

    /**
     * Passing null turns reporting off again, because report checks for null before forwarding.
     */
    public static void setReporter(IMTGuardReporter r) {
        if (PatchProxy.isSupport(new Object[]{r}, null, changeQuickRedirect, true, "6c2df42c79253e6b72b3952c594dea31", 4611686018427387904L, new Class[]{IMTGuardReporter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{r}, null, changeQuickRedirect, true, "6c2df42c79253e6b72b3952c594dea31", new Class[]{IMTGuardReporter.class}, Void.TYPE);
            return;
        }
        reporter = r;
    }

    public static void report(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, null, changeQuickRedirect, true, "85e428c9b6a7504908df976c6758a532", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, null, changeQuickRedirect, true, "85e428c9b6a7504908df976c6758a532", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        if (reporter != null) {
            // Catching Throwable keeps a failure inside the reporter from escaping into the code
            // that is already handling e. That failure is only printed, through the desugar
            // runtime's ThrowableExtension.
            try {
                reporter.report(e);
            } catch (Throwable e1) {
                ThrowableExtension.printStackTrace(e1);
            }
        }
    }

    /**
     * Unless a patch redirect is installed, both arguments are ignored and nothing is logged.
     */
    public static void debug(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, null, changeQuickRedirect, true, "4ac49e52fc19211030cd82f86741ec21", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, null, changeQuickRedirect, true, "4ac49e52fc19211030cd82f86741ec21", new Class[]{String.class, String.class}, Void.TYPE);
        }
    }

    public static void error(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, null, changeQuickRedirect, true, "1134e91b1ac0c258b8029e08432e6029", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, null, changeQuickRedirect, true, "1134e91b1ac0c258b8029e08432e6029", new Class[]{String.class, String.class}, Void.TYPE);
        }
    }

    public static void info(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, null, changeQuickRedirect, true, "e49fc5eb002f9c1b3e41e12c38929786", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, null, changeQuickRedirect, true, "e49fc5eb002f9c1b3e41e12c38929786", new Class[]{String.class, String.class}, Void.TYPE);
        }
    }

    public static void warning(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, null, changeQuickRedirect, true, "b81da9fe43f5254f067ade6994988d72", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, null, changeQuickRedirect, true, "b81da9fe43f5254f067ade6994988d72", new Class[]{String.class, String.class}, Void.TYPE);
        }
    }
}
