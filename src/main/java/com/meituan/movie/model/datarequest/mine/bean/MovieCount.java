/*
 * Holds five integer counters, filled once by the constructor and then read or replaced through
 * getters and setters. Each setter first offers the call to PatchProxy when changeQuickRedirect is
 * set and the proxy supports it, and in that case leaves the field untouched; getters read their
 * fields directly with no such check. No field is derived from another here: total is stored as
 * given, not computed from the other counts.
 */
package com.meituan.movie.model.datarequest.mine.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCount {

    /**
     * Static and shared by every instance; while it is null every setter simply assigns.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int mCount;
    private int cCount;
    private int total;
    private int wishCount;

    private int viewedCount;

    /**
     * Arguments follow field order; swapping two ints compiles without error, so callers must
     * match this order.
     */
    public MovieCount(int mCount, int cCount, int total, int wishCount, int viewedCount) {
        this.mCount = mCount;
        this.cCount = cCount;
        this.total = total;
        this.wishCount = wishCount;
        this.viewedCount = viewedCount;
    }

    public int getmCount() {
        return mCount;
    }

    public void setmCount(int mCount) {
        // new Integer boxes the argument so it fits the Object array PatchProxy receives; the same
        // pattern repeats in the other setters.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{ new Integer(mCount)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{ new Integer(mCount)}, this, changeQuickRedirect, false);
        } else {
            this.mCount = mCount;
        }
    }

    public int getcCount() {
        return cCount;
    }

    public void setcCount(int cCount) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{ new Integer(cCount)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{ new Integer(cCount)}, this, changeQuickRedirect, false);
        } else {
            this.cCount = cCount;
        }
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{ new Integer(total)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{ new Integer(total)}, this, changeQuickRedirect, false);
        } else {
            this.total = total;
        }
    }

    public void setViewedCount(int viewedCount) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{ new Integer(viewedCount)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{ new Integer(viewedCount)}, this, changeQuickRedirect, false);
        } else {
            this.viewedCount = viewedCount;
        }
    }

    public int getViewedCount() {
        return viewedCount;
    }

    public void setWishCount(int wishCount) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{ new Integer(wishCount)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{ new Integer(wishCount)}, this, changeQuickRedirect, false);
        } else {
            this.wishCount = wishCount;
        }
    }

    public int getWishCount() {
        return wishCount;
    }
}
