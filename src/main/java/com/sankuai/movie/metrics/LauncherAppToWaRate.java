/*
 * Measures the launch span from the application to the WA stage and reports it once under its own
 * key. markStart stamps the current time into the inherited startTime and also passes it to
 * setStartTime. reportWithError then hands the outcome to RateReporter's reportWithError, but only
 * after a start mark and only the first time, guarded by the reported flag.
 */
package com.sankuai.movie.metrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 启动页application to WA耗时Metrics-Reporter
 *
 */
public final class LauncherAppToWaRate extends RateReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final LauncherAppToWaRate INSTANCE = new LauncherAppToWaRate();
    /**
     * Turns true on the first forwarded report and stays true for the life of the shared INSTANCE.
     */
    public boolean reported;

    public LauncherAppToWaRate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1929102)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1929102);
            return;
        }
        this.reported = false;
    }

    public final void markStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 907124)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 907124);
            return;
        }
        // A second markStart replaces the start time but does not clear reported.
        this.startTime = System.currentTimeMillis();
        setStartTime(this.startTime);
    }

    @Override
    public final void report(boolean z) {
        Object[] objArr = {z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11593831)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11593831);
        } else {
            // A plain report is a reportWithError with a null throwable.
            reportWithError(z, null);
        }
    }

    @Override
    public final void reportWithError(boolean z, Throwable th) {
        Object[] objArr = {z ? (byte) 1 : (byte) 0, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15203095)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15203095);
        } else if (!this.reported && this.startTime != -1) {
            // The flag is set before the super call, so later reports are dropped even if that
            // call throws.
            this.reported = true;
            super.reportWithError(z, th);
        }
    }

    @Override
    public final String getTimeoutRateKey() {
        return null;
    }

    @Override
    public final String getRateKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4736699)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4736699);
        }
        return "drarevel_launcher_app_to_wa_rate";
    }
}
