/*
 * Implements LogSink by forwarding each call to a logging or crash library. Events and prebuilt
 * Log records go to Babel.logRT, text lines to Logan.w, and throwables to
 * CrashReporter.reportCrash. Each method first offers its call to PatchProxy and skips its own
 * body when a patch handles it.
 */
package com.meituan.mtwebkit.internal.report;

import com.dianping.networklog.Logan;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.metrics.provider.CrashReporter;
import com.meituan.metrics.lifecycle.AppLifecycle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class BabelLogSink implements LogSink {
    /**
     * Checked at the start of every method here; when isSupport accepts, accessDispatch replaces
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void logEvent(String par1, Map<String, Object> par2) {
        Object[] objArr = {par1, par2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1190956)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1190956);
        } else {
            Babel.logRT(par1, null, par2);
        }
    }

    @Override
    public final void writeLog(String par1, int par2, String[] par3) {
        // The par2 level is not used: both the patch arguments and the Logan.w call carry level 3,
        // so every line is written at that level.
        Object[] objArr = {par1, 3, par3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1532188)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1532188);
        } else {
            Logan.w(par1, 3, par3);
        }
    }

    @Override
    public final void logRecord(Log par1) {
        Object[] objArr = {par1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4301294)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4301294);
        } else {
            Babel.logRT(par1);
        }
    }

    @Override
    public final void reportThrowable(Throwable par1) {
        Object[] objArr = {par1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 418422)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 418422);
            return;
        }
        // Any Throwable from CrashReporter is caught and dropped, so reporting a throwable never
        // throws to the caller.
        try {
            CrashReporter.reportCrash(par1, 1, AppLifecycle.lastNickname, false);
        } catch (Throwable th) {
        }
    }
}
