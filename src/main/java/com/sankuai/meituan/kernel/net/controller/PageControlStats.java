/*
 * Process-wide page-control counters: the number of control entries, the last entry timestamp and
 * a threshold timestamp. NetController reads them into request and response extras. The instance
 * is created on the first getInstance call, which also stores that caller's application context in
 * a static field used by isControlEnabled.
 */
package com.sankuai.meituan.kernel.net.controller;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.kernel.net.controller.strategy.ConcurrencyPriorityURLManager;

public class PageControlStats {
    public static volatile PageControlStats instance;
    public static Context appContext;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raised by incrementCount and reported as enterPageControlTimes.
     */
    public int count;
    /**
     * Reported as reqEnterControlTimeStamp and rspEnterControlTimeStamp.
     */
    public long lastTime;
    /**
     * Reported as rspLeaveControlTimeStamp.
     */
    public long thresholdTime;

    /**
     * This constructor leaves the static appContext unchanged.
     */
    public PageControlStats() {
    }

    private PageControlStats(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10351344)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10351344);
        } else if (context != null) {
            // The application context is kept rather than the given context. A null context leaves
            // the field as it was.
            appContext = context.getApplicationContext();
        }
    }

    /**
     * ctx matters only on the first call; later calls return the existing instance and ignore it.
     */
    public static PageControlStats getInstance(Context ctx) {
        if (PatchProxy.isSupport(new Object[]{ctx}, null, changeQuickRedirect, 13317440)) {
            return (PageControlStats) PatchProxy.accessDispatch(
                    new Object[]{ctx}, null, changeQuickRedirect, 13317440);
        }
        if (instance == null) {
            synchronized (PageControlStats.class) {
                if (instance == null) {
                    instance = new PageControlStats(ctx);
                }
            }
        }
        return instance;
    }

    public final int getCount() {
        return count;
    }

    public final void incrementCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3137668)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3137668);
        } else {
            count++;
        }
    }

    public final long getLastTime() {
        return lastTime;
    }

    public final void setLastTime(long headerStamp) {
        if (PatchProxy.isSupport(new Object[]{headerStamp}, this, changeQuickRedirect, 2177832)) {
            PatchProxy.accessDispatch(new Object[]{headerStamp}, this, changeQuickRedirect, 2177832);
        } else {
            lastTime = headerStamp;
        }
    }

    public final long getThresholdTime() {
        return thresholdTime;
    }

    public final boolean tryUpdateThreshold(long thresholdTime2) {
        if (PatchProxy.isSupport(new Object[]{thresholdTime2}, this, changeQuickRedirect, 4833878)) {
            return (Boolean) PatchProxy.accessDispatch(
                    new Object[]{thresholdTime2}, this, changeQuickRedirect, 4833878);
        } else if (thresholdTime >= lastTime) {
            return false;
        } else {
            thresholdTime = thresholdTime2;
            return true;
        }
    }

    public final boolean isControlEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14427912)) {
            return (Boolean) PatchProxy.accessDispatch(
                    new Object[0], this, changeQuickRedirect, 14427912);
        }
        // Asks the priority manager, found through the static application context.
        return ConcurrencyPriorityURLManager.getInstance(appContext).isControlling();
    }
}
