/*
 * Times app launch and reports it once as a response event under the launch-page key.
 * markLaunchStart, markInterruptStart and markInterruptEnd each record the current time only on
 * their first call, into fields that start at -1. report and reportWithError then build a
 * ResponseEvent from those marks and send it through ResponseEventReporter. The launch start mark
 * must come first: without it nothing is sent, and once one event is sent the reported flag blocks
 * every later one on the shared INSTANCE.
 */
package com.sankuai.movie.metrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.cat.ResponseEvent;
import com.sankuai.common.cat.ResponseEventReporter;

/**
 * 启动页Metrics-Reporter
 */
public final class LaunchPageRate extends RateReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final LaunchPageRate INSTANCE = new LaunchPageRate();
    /**
     * -1 means not yet marked; set values are epoch milliseconds from System.currentTimeMillis.
     */
    public long launchStartTime;
    public long interruptStartTime;
    public long interruptEndTime;
    /**
     * Becomes true when the first event is sent and is never reset in this class, so an instance
     * sends at most one launch event.
     */
    public boolean reported;

    public LaunchPageRate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 959818)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 959818);
            return;
        }
        this.reported = false;
        this.launchStartTime = -1;
        this.interruptStartTime = -1;
        this.interruptEndTime = -1;
    }

    public final void markLaunchStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 401358)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 401358);
            return;
        }
        // Keeps the first mark: a later call does not move the start forward.
        if (this.launchStartTime == -1) {
            this.launchStartTime = System.currentTimeMillis();
        }
    }

    public final void markInterruptStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1125045)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1125045);
            return;
        }
        // Same first-call-wins rule as the launch start, so only the first interruption's start is
        // kept.
        if (this.interruptStartTime == -1) {
            this.interruptStartTime = System.currentTimeMillis();
        }
    }

    public final void markInterruptEnd() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7169175)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7169175);
            return;
        }
        if (this.interruptEndTime == -1) {
            this.interruptEndTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void report(boolean z) {
        Object[] objArr = {z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3453352)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3453352);
        } else {
            // The single-argument form passes a null throwable, so the unionId step below is
            // skipped.
            reportWithError(z, null);
        }
    }

    @Override
    public final void reportWithError(boolean z, Throwable th) {
        Object[] objArr = {z ? (byte) 1 : (byte) 0, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11530272)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11530272);
        } else if (this.launchStartTime >= 0 && !this.reported) {
            String rateKey = getRateKey();
            // The flag is set before the event is built, so a second call is ignored even if this
            // one throws.
            this.reported = true;
            ResponseEvent obtain = ResponseEvent.obtain();
            obtain.setTunnel(0);
            // getResultCode is inherited from RateReporter; the rate key doubles as the event's
            // command.
            obtain.setCode(getResultCode(z, th));
            obtain.setCommand(rateKey);
            // Only a success that also carries a throwable puts the throwable's message into
            // unionId.
            if (z && th != null) {
                obtain.setUnionId(th.getMessage());
            }
            // Copies the launch mark into the inherited startTime field, replacing whatever it
            // held.
            this.startTime = this.launchStartTime;
            if (this.startTime != -1) {
                // Example: start 1000, interruption from 3000 to 5000, report at 9000 gives 9000 -
                // 2000 - 1000 = 6000 ms; with no interruption it would be 8000. The long result is
                // cast to int.
                obtain.setTime(this.startTime);
                // the interrupted interval, if any, is left out of the response time
                obtain.setResponseTime((int) ((this.interruptStartTime == -1 ? System.currentTimeMillis() : System.currentTimeMillis() - (this.interruptEndTime - this.interruptStartTime)) - this.startTime));
            } else {
                obtain.setTime(System.currentTimeMillis());
            }
            ResponseEventReporter.getInstance().report(obtain);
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
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2639043)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2639043);
        }
        return "drarevel_launch_page_rate";
    }
}
