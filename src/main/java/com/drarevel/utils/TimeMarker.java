/*
 * Holds one process-wide start timestamp: start() records the wall-clock time in milliseconds, and
 * consumeStartTime hands it to a callback once, then clears it. The single instance is created
 * lazily by the nested holder class, which the JVM initialises once on first access.
 */
package com.drarevel.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TimeMarker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long startTime;

    static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final TimeMarker INSTANCE = new TimeMarker();

        public static TimeMarker getInstance() {
            return INSTANCE;
        }
    }

    private TimeMarker() {
    }

    public static final TimeMarker getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TimeMarker.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 15903214)) {
            return (TimeMarker) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 15903214);
        }
        return SingletonHolder.getInstance();
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final void start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TimeMarker.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7678392)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7678392);
        } else {
            // currentTimeMillis follows the wall clock, so a clock change after this call shifts
            // any elapsed time later computed from it.
            this.startTime = System.currentTimeMillis();
        }
    }

    public final void consumeStartTime(Callback2 callback2) {
        Object[] objArr = {callback2};
        ChangeQuickRedirect changeQuickRedirect = TimeMarker.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16227190)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16227190);
            return;
        }
        long startTime = this.startTime;
        // Zero means not started or already consumed, so a second consume without a new start()
        // skips the callback; a null callback throws only when a time is set.
        if (startTime > 0) {
            callback2.accept(startTime);
        }
        // The reset also runs when the callback was skipped; if the callback throws, this line is
        // not reached and the time stays set.
        this.startTime = 0;
    }

    public interface Callback2 {
        void accept(long startTime);
    }
}
