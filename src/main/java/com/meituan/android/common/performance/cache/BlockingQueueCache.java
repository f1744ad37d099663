/*
 * Buffers entries in an unbounded LinkedBlockingQueue. getAllData drains every entry into the
 * caller's collection, which empties the queue.
 */
package com.meituan.android.common.performance.cache;

import java.util.Collection;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class BlockingQueueCache<E> extends AbstractCache<E> {

    private BlockingQueue<E> mDataQueue;

    public BlockingQueueCache(ILimitNotify limitNotify) {
        super(limitNotify);
        mDataQueue = new LinkedBlockingQueue<E>();
    }

    @Override
    public boolean addData(E value) {
        boolean isSuccess = mDataQueue.offer(value);
        // Crossing the inherited limit triggers the notifier; a limit of zero or less disables it.
        if (isSuccess && mDataQueue.size() > mLimitSize && mLimitSize > 0) {
            //触发限制
            limitNotify();
        }
        return isSuccess;
    }

    @Override
    public void getAllData(Collection<? super E> list) {
        mDataQueue.drainTo(list);
    }

    @Override
    public int size() {
        return mDataQueue.size();
    }

    @Override
    public void removeData() {
        mDataQueue.clear();
    }

}
