/*
 * Entries are pooled. obtain reuses an entry from the shared pool when it has one, otherwise it
 * makes a new one; recycle resets the fields and returns the entry to the pool. An entry must not
 * be read after recycle, since obtain may hand it out again with new values.
 */
package com.meituan.android.yoda.model.behavior.entry;

import com.meituan.android.yoda.interfaces.IFinalizer;
import com.meituan.android.yoda.model.behavior.collection.CachePool;

/**
 * 键盘输入entry: the typed content, the identity of the view it was typed into and the time since
 * the page started.
 */
public class InputEntry implements IFinalizer {

    /**
     * Static and shared by all entries; the pool is built with 15.
     */
    public static CachePool<InputEntry> sInputEntryPool = new CachePool<>(15);
    public CharSequence key;
    public int type;
    public long relativeTimeStamp;
    public StringBuilder mString;

    public InputEntry(CharSequence key, int type, long timeStamp) {
        mString = new StringBuilder();
        this.key = key;
        this.type = type;
        this.relativeTimeStamp = timeStamp;
    }

    public static InputEntry obtain(CharSequence key, int type, long timeStamp) {
        InputEntry inputEntry = sInputEntryPool.acquire();
        if (inputEntry == null) {
            inputEntry = new InputEntry(key, type, timeStamp);
        } else {
            inputEntry.key = key;
            inputEntry.type = type;
            inputEntry.relativeTimeStamp = timeStamp;
        }
        return inputEntry;
    }

    public static void clearCache() {
        sInputEntryPool.recycle();
    }

    @Override
    public String toString() {
        // The builder is reused on each call, so it is emptied first. For example, key "a", type 1
        // and time 250 give "(a,1,250)".
        mString.delete(0, mString.length());
        return mString.append("(")
                .append(key).append(",")
                .append(type).append(",")
                .append(relativeTimeStamp).append(")")
                .toString();
    }

    @Override
    public void recycle() {
        this.key = null;
        this.type = 0;
        this.relativeTimeStamp = 0L;
        mString.delete(0, mString.length());
        // The reset happens before the add, so the pool never holds an entry that still carries
        // old data.
        sInputEntryPool.add(this);
    }
}
