package com.meituan.android.yoda.model.behavior.collection;

import com.meituan.android.yoda.interfaces.IFinalizer;

import java.util.LinkedList;

/**
 * A bounded queue of collected entries. When full, a storage drops its oldest entry to take a new
 * one; a storage made to keep its head (the keystroke storage) keeps its first entries and drops
 * the new one instead. Dropped and cleared entries go back to their pool.
 */
public class Storage<T> implements IFinalizer {

    public final int mMaxSize;

    public final boolean mKeepHead;

    public final LinkedList<T> mEntries = new LinkedList<>();

    public Storage(int maxSize) {
        this(maxSize, false);
    }

    public Storage(int maxSize, boolean keepHead) {
        mMaxSize = Math.max(maxSize, 0);
        mKeepHead = keepHead;
    }

    public synchronized void addLast(T entry) {
        if (entry == null) {
            return;
        }
        if (mEntries.size() >= mMaxSize) {
            if (mKeepHead || mEntries.isEmpty()) {
                IFinalizer.Impl.recycle(entry);
                return;
            }
            IFinalizer.Impl.recycle(mEntries.removeFirst());
        }
        mEntries.addLast(entry);
    }

    public synchronized int size() {
        return mEntries.size();
    }

    /**
     * The entries as strings, oldest first; isClear empties the storage after reading.
     */
    public synchronized String[] toStringArray(boolean isClear) {
        String[] result = new String[mEntries.size()];
        int i = 0;
        for (T entry : mEntries) {
            result[i++] = String.valueOf(entry);
        }
        if (isClear) {
            recycle();
        }
        return result;
    }

    @Override
    public synchronized void recycle() {
        for (T entry : mEntries) {
            IFinalizer.Impl.recycle(entry);
        }
        mEntries.clear();
    }
}
