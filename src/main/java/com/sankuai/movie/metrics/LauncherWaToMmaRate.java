/*
 * Times the launch span from WA to MMA and sends a ResponseEvent each time reportWithError runs
 * with a start time at or above zero. markResume sets paused and stamps resumeTime, and markPause
 * stamps pauseTime. When paused is set, a report subtracts pauseTime minus resumeTime from the
 * elapsed time, then clears paused. There is no reported flag, so repeated reports send repeated
 * events. startTime is the inherited field, read here but not written.
 */
package com.sankuai.movie.metrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.cat.ResponseEvent;
import com.sankuai.common.cat.ResponseEventReporter;

/**
 * 启动页WA to MMA耗时Metrics-Reporter
 *
 */
public final class LauncherWaToMmaRate extends RateReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final LauncherWaToMmaRate INSTANCE = new LauncherWaToMmaRate();
    /**
     * True from markResume until the next report; only then is the pause interval subtracted.
     */
    public boolean paused;
    /**
     * -1 until marked; set values are epoch milliseconds.
     */
    public long resumeTime;
    public long pauseTime;

    public LauncherWaToMmaRate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11005938)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11005938);
            return;
        }
        this.paused = false;
        this.resumeTime = -1;
        this.pauseTime = -1;
    }

    @Override
    public final void setStartTime(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8870847)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8870847);
            return;
        }
        // Past the redirect check this only delegates to RateReporter.
        super.setStartTime(j);
    }

    private void setPaused(boolean z) {
        this.paused = z;
    }

    public final void markResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 850518)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 850518);
            return;
        }
        // Sets the flag that makes a report subtract the interval; each call overwrites
        // resumeTime.
        setPaused(true);
        this.resumeTime = System.currentTimeMillis();
    }

    public final void markPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2657165)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2657165);
        } else {
            // Overwrites pauseTime on every call and leaves paused alone, so it only takes effect
            // once markResume has run.
            this.pauseTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void report(boolean z) {
        Object[] objArr = {z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8977481)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8977481);
        } else {
            reportWithError(z, null);
        }
    }

    @Override
    public final void reportWithError(boolean z, Throwable th) {
        Object[] objArr = {z ? (byte) 1 : (byte) 0, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14854216)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14854216);
        } else if (this.startTime >= 0) {
            String rateKey = getRateKey();
            ResponseEvent obtain = ResponseEvent.obtain();
            obtain.setTunnel(0);
            obtain.setCode(getResultCode(z, th));
            obtain.setCommand(rateKey);
            if (z && th != null) {
                obtain.setUnionId(th.getMessage());
            }
            if (this.startTime != -1) {
                obtain.setTime(this.startTime);
                // Example: startTime 1000, resumeTime 2000, pauseTime 5000, report at 10000 with
                // paused set gives 10000 - (5000 - 2000) - 1000 = 6000 ms; without paused it is
                // 9000. The result is cast to int.
                obtain.setResponseTime((int) ((this.paused ? System.currentTimeMillis() - (this.pauseTime - this.resumeTime) : System.currentTimeMillis()) - this.startTime));
            } else {
                obtain.setTime(System.currentTimeMillis());
            }
            ResponseEventReporter.getInstance().report(obtain);
            // Cleared only after a send, so the interval is subtracted from this report and not
            // the next unless markResume runs again.
            setPaused(false);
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
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6455154)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6455154);
        }
        return "drarevel_launcher_wa_to_mma_rate";
    }
}
