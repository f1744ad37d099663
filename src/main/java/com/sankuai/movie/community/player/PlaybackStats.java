/*
 * Holds process-wide playback counters and two long marks, reached through a single lazily created
 * instance. Callers bump the session and total counters and set the two marks. reset clears the
 * session counter and both marks but leaves the total counter, which only resetTotalCount clears.
 * Every mutator except resetTotalCount first checks for a Robust patch and, if one is present,
 * runs the patch instead of its own body.
 */
package com.sankuai.movie.community.player;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PlaybackStats {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int sessionCount;
    public long firstMark;
    public int totalCount;
    public long secondMark;

    /**
     * Private so that the only instance is the one Holder creates. Every field starts at zero.
     */
    private PlaybackStats() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlaybackStats.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4521334)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4521334);
            return;
        }
        this.sessionCount = 0;
        this.firstMark = 0;
        this.totalCount = 0;
        this.secondMark = 0;
    }

    public final void incrementSessionCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlaybackStats.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9147647)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9147647);
            return;
        }
        // A plain int increment, so past Integer.MAX_VALUE the counter wraps to a negative value.
        this.sessionCount++;
    }

    public final void incrementTotalCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlaybackStats.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8308578)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8308578);
            return;
        }
        this.totalCount++;
    }

    /**
     * A direct read with no patch check. It returns the one counter that reset leaves untouched.
     */
    public final int getTotalCount() {
        return this.totalCount;
    }

    public final void setFirstMark(long value) {
        Object[] objArr = {new Long(value)};
        ChangeQuickRedirect changeQuickRedirect = PlaybackStats.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11101542)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11101542);
            return;
        }
        this.firstMark = value;
    }

    // Holds the lazily created singleton instance.
    static final class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The JVM initializes Holder on its first use, so INSTANCE is built on the first
         * getInstance call. Class-initialization locking keeps concurrent first calls to one
         * instance.
         */
        public static final PlaybackStats INSTANCE = new PlaybackStats();

        public static PlaybackStats get() {
            return INSTANCE;
        }
    }

    public static PlaybackStats getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlaybackStats.changeQuickRedirect;
        // This is a static method, so the patch check passes null where instance methods pass
        // this.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 15609602)) {
            return (PlaybackStats) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 15609602);
        }
        return Holder.get();
    }

    public final void setSecondMark(long value) {
        Object[] objArr = {new Long(value)};
        ChangeQuickRedirect changeQuickRedirect = PlaybackStats.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12762276)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12762276);
            return;
        }
        this.secondMark = value;
    }

    public final void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PlaybackStats.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2855742)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2855742);
            return;
        }
        // totalCount is not cleared here. For example, after two incrementTotalCount calls and
        // then reset, getTotalCount still returns 2 until resetTotalCount runs.
        this.sessionCount = 0;
        this.secondMark = 0;
        this.firstMark = 0;
    }

    public final void resetTotalCount() {
        // Unlike the other mutators this has no patch check, so a patch cannot replace it.
        this.totalCount = 0;
    }
}
