/*
 * Holds one sample of three float components and a relative timestamp, reusing instances through
 * one static pool. obtain takes an instance from the pool and overwrites its fields, or builds a
 * new one when the pool yields null; recycle zeroes the fields and adds the instance back. Each
 * method first asks PatchProxy whether a patch handles its id and, if so, dispatches there and
 * skips its own body.
 */
package com.meituan.android.yoda.model.behavior.entry;

import com.meituan.android.yoda.interfaces.IFinalizer;
import com.meituan.android.yoda.model.behavior.collection.CachePool;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 加速度entry
 */
public class AcceleratorEntry implements IFinalizer {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so all instances share it: obtain draws from it and recycle feeds it. Built with 6 *
     * 10 = 60.
     */
    public static CachePool<AcceleratorEntry> sAcceleratorEntryPool = new CachePool<>(6 * 10);
    public float x;
    public float y;
    public float z;
    public long relativeTimeStamp; //相对时间戳
    /**
     * Kept per instance and emptied by toString and recycle, so formatting reuses one buffer
     * instead of allocating.
     */
    public StringBuilder mString;

    public AcceleratorEntry(float x, float y, float z, long timeStamp) {
        Object[] args = {x, y, z, timeStamp};
        // When a patch claims this constructor, none of the fields below are set here, mString
        // included.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2431873)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2431873);
            return;
        }
        mString = new StringBuilder();
        relativeTimeStamp = 0L;
        this.x = x;
        this.y = y;
        this.z = z;
        relativeTimeStamp = timeStamp;
    }

    public static AcceleratorEntry obtain(float x, float y, float z, long timeStamp) {
        Object[] args = {x, y, z, timeStamp};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 958364)) {
            return (AcceleratorEntry) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 958364);
        }
        // Null means no pooled instance is available, so a new one is built; otherwise all four
        // data fields are overwritten so no value from the earlier use remains.
        AcceleratorEntry acceleratorEntry = sAcceleratorEntryPool.acquire();

        if (acceleratorEntry == null) {
            acceleratorEntry = new AcceleratorEntry(x, y, z, timeStamp);
        } else {
            acceleratorEntry.x = x;
            acceleratorEntry.y = y;
            acceleratorEntry.z = z;
            acceleratorEntry.relativeTimeStamp = timeStamp;
        }
        return acceleratorEntry;
    }

    public static void clearCache() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14951429)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14951429);
            return;
        }
        // Calls the pool's own recycle, not the per-instance recycle below.
        sAcceleratorEntryPool.recycle();
    }

    @Override
    public String toString() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1104603)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1104603);
        }
        // Emptying first keeps only current values: x=1.0, y=2.0, z=3.0, timestamp 50 gives
        // "(1.0,2.0,3.0,50)".
        mString.delete(0, mString.length());
        return mString.append("(")
                .append(x).append(",")
                .append(y).append(",")
                .append(z).append(",")
                .append(relativeTimeStamp).append(")")
                .toString();
    }

    @Override
    public void recycle() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13490523)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13490523);
            return;
        }
        // Fields are reset before the instance re-enters the pool; callers must drop their
        // reference, since a later obtain may hand this same object out with new values.
        this.x = 0.0f;
        this.y = 0.0f;
        this.z = 0.0f;
        this.relativeTimeStamp = 0L;
        mString.delete(0, mString.length());
        sAcceleratorEntryPool.add(this);
    }
}
