package com.meituan.android.common.aidata.async;

import java.util.Iterator;
import java.util.concurrent.locks.Lock;

/**
 * Iterator over a collection whose lock the caller took for the iteration: it walks the backing
 * iterator and gives the lock back once, when the walk reaches its end.
 */
public class AsyncListIterator<E> implements Iterator<E> {
    private final Lock lock;
    private final Iterator<E> iterator;
    private boolean released;

    public AsyncListIterator(Lock lock, Iterator<E> iterator) {
        this.lock = lock;
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        boolean hasNext = iterator.hasNext();
        if (!hasNext && !released) {
            released = true;
            lock.unlock();
        }
        return hasNext;
    }

    @Override
    public E next() {
        return iterator.next();
    }

    @Override
    public void remove() {
        iterator.remove();
    }
}
