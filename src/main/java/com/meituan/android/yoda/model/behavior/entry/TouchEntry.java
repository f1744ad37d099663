/*
 * Holds one touch sample (two float coordinates, a finger count and a relative timestamp) and
 * reuses instances through a static pool. obtain takes a pooled instance and overwrites it, or
 * constructs one when the pool yields null; recycle zeroes the fields and adds the instance back.
 * Every method first checks PatchProxy for its id and, when a patch claims it, dispatches there
 * and skips its own body.
 */
package com.meituan.android.yoda.model.behavior.entry;

import com.meituan.android.yoda.interfaces.IFinalizer;
import com.meituan.android.yoda.model.behavior.collection.CachePool;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 触摸事件entry
 */
public class TouchEntry implements IFinalizer {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and shared by all instances; obtain draws from it, recycle adds to it, and clearCache
     * calls its recycle. Built with 6 * 10 = 60.
     */
    public static CachePool<TouchEntry> sTouchEntryPool = new CachePool<>(6 * 10);
    public float x;
    public float y;
    public int fingerCount;
    public long relativeTimeStamp; //相对时间戳
    /**
     * One builder per instance, emptied on each toString and recycle so formatting does not
     * allocate a new buffer.
     */
    public StringBuilder mString;

    public TouchEntry(float x, float y, int fingerCount, long timeStamp) {
        Object[] args = {x, y, fingerCount, timeStamp};
        // When a patch claims this constructor, none of the assignments below run, so mString is
        // not created here.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5630280)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5630280);
            return;
        }
        mString = new StringBuilder();
        relativeTimeStamp = 0L;
        this.x = x;
        this.y = y;
        this.fingerCount = fingerCount;
        relativeTimeStamp = timeStamp;
    }

    public static TouchEntry obtain(float x, float y, int fingerCount, long timeStamp) {
        Object[] args = {x, y, fingerCount, timeStamp};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 1742123)) {
            return (TouchEntry) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 1742123);
        }
        // Null means nothing could be reused and a new entry is built; otherwise all four data
        // fields are replaced, so no value from the previous touch survives.
        TouchEntry clickEntry = sTouchEntryPool.acquire();

        if (clickEntry == null) {
            clickEntry = new TouchEntry(x, y, fingerCount, timeStamp);
        } else {
            clickEntry.x = x;
            clickEntry.y = y;
            clickEntry.fingerCount = fingerCount;
            clickEntry.relativeTimeStamp = timeStamp;
        }
        return clickEntry;
    }

    @Override
    public String toString() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13914027)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13914027);
        }
        // The builder is emptied first so only current values appear: x=5.0, y=8.0, two fingers,
        // timestamp 120 gives "(5.0,8.0,2,120)".
        mString.delete(0, mString.length());
        return mString.append("(")
                .append(x).append(",")
                .append(y).append(",")
                .append(fingerCount).append(",")
                .append(relativeTimeStamp).append(")")
                .toString();
    }

    @Override
    public void recycle() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11489497)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11489497);
            return;
        }
        // Zeroing before the add means an entry sitting in the pool never shows an old touch; the
        // caller must drop its reference, since obtain may hand this object out again.
        this.x = 0.0f;
        this.y = 0.0f;
        this.fingerCount = 0;
        this.relativeTimeStamp = 0L;
        mString.delete(0, mString.length());
        sTouchEntryPool.add(this);
    }

    public static void clearCache() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 12470063)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 12470063);
            return;
        }
        // This is the pool's recycle; entries recycle themselves through the instance method
        // above.
        sTouchEntryPool.recycle();
    }
}
