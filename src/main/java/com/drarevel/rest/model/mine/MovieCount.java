/*
 * Holds six counters, set through a five-argument constructor and plain getters and setters.
 * watchingCount is not a constructor parameter, so it stays 0 until setWatchingCount is called.
 */
package com.drarevel.rest.model.mine;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCount {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int mCount;
    public int cCount;
    public int total;
    public int wishCount;
    public int viewedCount;
    public int watchingCount;


    /**
     * total is stored exactly as passed and is not computed from the other counts, so callers must
     * keep it consistent themselves.
     */
    public MovieCount(int mCount, int cCount, int total, int wishCount, int viewedCount) {
        // If a Robust patch handles this constructor, the return skips every assignment below, and
        // all counters stay at 0 unless the patch sets them.
        if (PatchProxy.isSupport(new Object[]{mCount, cCount, total, wishCount, viewedCount}, this, changeQuickRedirect, 15308405)) {
            PatchProxy.accessDispatch(new Object[]{mCount, cCount, total, wishCount, viewedCount}, this, changeQuickRedirect, 15308405);
            return;
        }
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
        this.mCount = mCount;
    }

    public int getcCount() {
        return cCount;
    }

    public void setcCount(int cCount) {
        this.cCount = cCount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setViewedCount(int viewedCount) {
        this.viewedCount = viewedCount;
    }

    public int getViewedCount() {
        return this.viewedCount;
    }

    public void setWishCount(int wishCount) {
        this.wishCount = wishCount;
    }

    public int getWishCount() {
        return this.wishCount;
    }

    public int getWatchingCount() {
        return watchingCount;
    }

    public void setWatchingCount(int watchingCount) {
        this.watchingCount = watchingCount;
    }
}
