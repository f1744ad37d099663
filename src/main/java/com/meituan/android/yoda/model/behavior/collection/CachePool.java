/*
 * Keeps up to a fixed number of reusable objects in an array used as a stack. add pushes at
 * mPoolCursor + 1, and acquire pops the top slot and nulls it, so the most recently added object
 * comes back first. recycle drops the array, and the next acquire, add or membership check
 * rebuilds an empty one of the same capacity through ensureNonNull.
 */
package com.meituan.android.yoda.model.behavior.collection;

import com.meituan.android.yoda.interfaces.IFinalizer;

/**
 * 对象池，复用对象
 */
public class CachePool<T> implements IFinalizer {

    //可以容纳对象的最大数量
    public int mMaxPoolSize = 4;

    //池子中的对象
    public Object[] mPool;

    //当前使用的游标
    public int mPoolCursor = -1;

    public CachePool(int maxPoolSize) {
        // A zero or negative size gives an empty array, so add always returns false and acquire
        // always returns null.
        if (maxPoolSize <= 0) {
            maxPoolSize = 0;
        }
        mMaxPoolSize = maxPoolSize;
        mPool = new Object[maxPoolSize];
    }

    public T acquire() {
        ensureNonNull();

        final int lastIndex = mPoolCursor;
        if (lastIndex >= 0) {
            final Object instance = mPool[lastIndex];
            mPool[lastIndex] = null;
            mPoolCursor--;
            return (T) instance;
        }else {
            return null;
        }
    }

    public boolean add(T instance) {
        // The duplicate check compares references, so one instance cannot fill two slots: add(a)
        // followed by add(a) returns false the second time.
        if (instance == null || isInPool(instance)) {
            return false;
        }
        ensureNonNull();
        final int lastCursor = mPoolCursor;
        // The pool is full when the cursor sits at the last index; with size 4, a fifth add sees
        // cursor 3 and returns false without storing anything.
        if (lastCursor < mPool.length - 1) {
            mPool[++mPoolCursor] = instance;
            return true;
        }
        return false;
    }

    private boolean isInPool(T instance) {
        ensureNonNull();

        for (int i = 0; i <= mPoolCursor; i++) {
            if (mPool[i] == instance) {
                return true;
            }
        }
        return false;
    }

    private void ensureNonNull() {
        if (mPool == null) {
            mPool = new Object[mMaxPoolSize];
            mPoolCursor = -1;
        }
    }

    @Override
    public void recycle() {
        mPool = null;
        mPoolCursor = -1;
    }
}
