/*
 * Holds the results of one short-link evaluation as a QualitySample: the overall TTFB, the V2 TTFB
 * and the two per-host averages, all filled in by the caller after construction. Each constructor
 * passes QualitySample a fixed type value, and only the three-argument constructor records
 * createdAt.
 */
package com.dianping.nvnetwork.shark.shortlink;

import com.dianping.nvnetwork.shark.netquality.NetQuality;
import com.dianping.nvnetwork.shark.netquality.QualitySample;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShortLinkSample
extends QualitySample {
    public double ttfb;
    /**
     * Set only when V2 is enabled; otherwise it stays 0.0.
     */
    public double ttfb2;
    /**
     * Remains 0.0 unless the host-2 store held at least eight samples at evaluation time.
     */
    public double type2Ttfb;
    /**
     * Remains 0.0 unless the host-3 store held at least eight samples at evaluation time.
     */
    public double type3Ttfb;
    public static ChangeQuickRedirect changeQuickRedirect;
    public long createdAt;

    public ShortLinkSample(int type) {
        super(2);
        Object[] objectArray = new Object[]{2};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objectArray, this, redirect, 3290937)) {
            PatchProxy.accessDispatch(objectArray, this, redirect, 3290937);
        }
    }

    public ShortLinkSample(int type, NetQuality netQuality) {
        super(4, netQuality);
        Object[] objectArray = new Object[]{4, netQuality};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objectArray, this, redirect, 2750632)) {
            PatchProxy.accessDispatch(objectArray, this, redirect, 2750632);
        }
    }

    public ShortLinkSample(int type, NetQuality netQuality, long createdAt) {
        super(1, netQuality);
        Object[] objectArray = new Object[]{1, netQuality, new Long(createdAt)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objectArray, this, redirect, 1404845)) {
            PatchProxy.accessDispatch(objectArray, this, redirect, 1404845);
            return;
        }
        this.createdAt = createdAt;
    }

    /**
     * Returns ttfb unchanged.
     */
    public final double initTimestamp() {
        return this.ttfb;
    }
}
