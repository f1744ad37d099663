/*
 * Base for tasks whose work goes in execute: run calls it and catches every Throwable, passing it
 * to CrashReporter.reportCrash instead of letting it leave the thread.
 */
package com.meituan.metrics.util.safe;

import com.meituan.metrics.provider.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class SafeRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void execute();

    @Override
    public final void run() {
        // If PatchProxy supports this method id, accessDispatch runs in place of the body.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11368306)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11368306);
            return;
        }
        try {
            execute();
        } catch (Throwable th) {
            CrashReporter.reportCrash(th, 1, "safeRun", false);
        }
    }
}
