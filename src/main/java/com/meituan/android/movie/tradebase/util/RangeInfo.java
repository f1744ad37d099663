/*
 * Plain mutable holder for an enabled flag, an amount, a start time, an end time and a label, all
 * set once by the constructor.
 */
package com.meituan.android.movie.tradebase.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RangeInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public double amount;
    public long endTime;
    public boolean enabled;
    public String label;
    public long startTime;

    public RangeInfo(boolean z, double d, long j, long j2, String str) {
        // The boolean is stored as byte 1 or 0 in the PatchProxy argument array; if the call is
        // redirected, the fields keep their defaults of false, 0, 0, 0 and null.
        Object[] objArr = {z ? (byte) 1 : (byte) 0, new Double(d), new Long(j), new Long(j2), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15713328)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15713328);
            return;
        }
        this.enabled = z;
        this.amount = d;
        this.startTime = j;
        this.endTime = j2;
        this.label = str;
    }
}
