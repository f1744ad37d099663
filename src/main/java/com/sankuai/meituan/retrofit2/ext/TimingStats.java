/*
 * Exposes latency and throughput getters, each returning -1.0 unless PatchProxy dispatches a
 * replacement for its id. The class holds no samples and no fields besides changeQuickRedirect, so
 * an instance set as a RequestContext's metrics yields no measured values from this code.
 */
package com.sankuai.meituan.retrofit2.ext;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TimingStats {
    static public ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns -1.0 in the body; a caller cannot tell this apart from a measured value of -1.0, so
     * a negative result should be read as absent.
     */
    public double getAverageLatency() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16750511)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16750511)).doubleValue();
        }
        return -1.0d;
    }

    public double getP50Latency() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8691119)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8691119)).doubleValue();
        }
        return -1.0d;
    }

    public double getP90Latency() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2534200)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2534200)).doubleValue();
        }
        return -1.0d;
    }

    /**
     * Like the other percentiles, nothing is computed here, so p50, p90 and p99 all return the
     * same -1.0 and no ordering among them holds.
     */
    public double getP99Latency() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7190773)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7190773)).doubleValue();
        }
        return -1.0d;
    }

    public double getMinLatency() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7988080)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7988080)).doubleValue();
        }
        return -1.0d;
    }

    public double getMaxLatency() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9999734)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9999734)).doubleValue();
        }
        return -1.0d;
    }

    /**
     * Returns -1.0 whenever nothing is dispatched, so a rate derived from it without a sign check
     * comes out negative.
     */
    public double getThroughput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16241043)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16241043)).doubleValue();
        }
        return -1.0d;
    }
}
