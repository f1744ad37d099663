/*
 * Hands out two independent sequence numbers, sSeq and sFSeq, each starting at -1, so the first
 * increment of each returns 0. Each increment goes up by one and wraps from Integer.MAX_VALUE back
 * to 0, so the values never overflow into negatives. The methods are synchronized on the class.
 * setSeq and reset adjust the counters from outside.
 */
package com.meituan.android.common.statistics.session;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * seq manager
 */
public class SeqManager {

    public static final int MAX_SEQUENCE = Integer.MAX_VALUE;
    public static final int INIT_VALUE = -1;

    public static int sSeq = INIT_VALUE;
    public static int sFSeq = INIT_VALUE;
    public static ChangeQuickRedirect changeQuickRedirect;

    public synchronized static int getSeqAndInc() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 6047954)) {
            return (int) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 6047954);
        }
        sSeq = incrementSequence(sSeq);
        return sSeq;
    }

    public synchronized static void setSeq(int count) {
        // The next getSeqAndInc returns count + 1, or 0 when count is Integer.MAX_VALUE.
        sSeq = count;
    }

    public synchronized static int getSeq() {
        return sSeq;
    }

    public synchronized static int getFSeqAndInc() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 35486)) {
            return (int) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 35486);
        }
        sFSeq = incrementSequence(sFSeq);
        return sFSeq;
    }

    public synchronized static void reset() {
        // After a reset the next increment of either counter returns 0 again.
        sSeq = INIT_VALUE;
        sFSeq = INIT_VALUE;
    }

    private static int incrementSequence(int sequence) {
        if (PatchProxy.isSupport(new Object[]{sequence}, null, changeQuickRedirect, 15168243)) {
            return (int) PatchProxy.accessDispatch(new Object[]{sequence}, null, changeQuickRedirect, 15168243);
        }
        // An example of the wrap: 2147483646 becomes 2147483647, and 2147483647 becomes 0 rather
        // than overflowing to Integer.MIN_VALUE.
        if (sequence < MAX_SEQUENCE) {
            return sequence + 1;
        } else {
            return 0;
        }
    }
}
