/*
 * Holds flow-control settings: a current window capped by maxWindow, an interval and a timeout,
 * each starting from the PikeConfig2 defaults. The setters ignore out-of-range values instead of
 * throwing, so a field keeps its previous value after a rejected call.
 */
package com.dianping.sdk.pike.message;

import com.dianping.sdk.pike.PikeConfig2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FlowControl {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Upper bound for window; setWindow clamps to it, and this class offers no setter for it.
     */
    public int maxWindow;
    public int window;
    public int interval;
    public long timeout;

    public FlowControl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3230757)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3230757);
            return;
        }
        maxWindow = PikeConfig2.defaultMaxWindow;
        window = PikeConfig2.defaultWindow;
        interval = PikeConfig2.defaultInterval;
        timeout = PikeConfig2.defaultTimeout;
    }

    public final int getWindow() {
        return window;
    }

    public final void setWindow(int window) {
        if (PatchProxy.isSupport(new Object[]{window}, this, changeQuickRedirect, 2805915)) {
            PatchProxy.accessDispatch(new Object[]{window}, this, changeQuickRedirect, 2805915);
            return;
        }
        // Non-positive values are ignored; with maxWindow 10, setWindow(15) stores 10 and
        // setWindow(4) stores 4.
        if (window > 0) {
            this.window = window >= maxWindow ? maxWindow : window;
        }
    }

    public final int getInterval() {
        return interval;
    }

    public final void setInterval(int interval) {
        if (PatchProxy.isSupport(new Object[]{interval}, this, changeQuickRedirect, 10865806)) {
            PatchProxy.accessDispatch(new Object[]{interval}, this, changeQuickRedirect, 10865806);
            return;
        }
        // Zero is accepted here, unlike setWindow and setTimeout, which require positive values.
        if (interval >= 0) {
            this.interval = interval;
        }
    }

    public final long getTimeout() {
        return timeout;
    }

    public final void setTimeout(long timeout) {
        if (PatchProxy.isSupport(new Object[]{new Long(timeout)}, this, changeQuickRedirect, 3921438)) {
            PatchProxy.accessDispatch(new Object[]{new Long(timeout)}, this, changeQuickRedirect, 3921438);
            return;
        }
        if (timeout > 0) {
            this.timeout = timeout;
        }
    }

    public final int availableWindow() {
        // Room left below the cap; e.g. maxWindow 10 and window 4 give 6, and a full window gives
        // 0.
        return maxWindow - window;
    }
}
