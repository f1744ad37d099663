package com.meituan.android.common.aidata.async;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * HashSet whose add, remove and clear each hold one ReentrantLock for the call, while contains and
 * size take no lock. iterator() may leave the lock held after it returns.
 */
public class AsyncHashSet<E> extends HashSet<E> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Lock lock;

    public AsyncHashSet() {
        super();
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AsyncHashSet.changeQuickRedirect;
        // If the redirect takes the call, lock is never assigned and stays null.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 4949268)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 4949268);
            return;
        }
        lock = new ReentrantLock();
    }

    @Override
    public boolean add(E e) {
        Object[] os = {e};
        ChangeQuickRedirect changeQuickRedirect = AsyncHashSet.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 10566373)) {
            return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 10566373);
        }
        boolean result = false;
        try {
            lock.lock();
            result = super.add(e);
        } finally {
            lock.unlock();
        }
        return result;
    }

    @Override
    public boolean remove(Object o) {
        Object[] os = {o};
        ChangeQuickRedirect changeQuickRedirect = AsyncHashSet.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 73247)) {
            return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 73247);
        }
        boolean result = false;
        try {
            lock.lock();
            result = super.remove(o);
        } finally {
            lock.unlock();
        }
        return result;
    }

    @Override
    public void clear() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AsyncHashSet.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 5304586)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 5304586);
            return;
        }
        try {
            lock.lock();
            super.clear();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Iterator<E> iterator() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AsyncHashSet.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 3206602)) {
            return (Iterator<E>) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 3206602);
        }
        Iterator<E> iterator = null;
        try {
            // Waits at most 10 ms. On success the lock stays held after return and is handed with
            // the backing iterator to AsyncListIterator. add, remove and clear on other threads
            // then block until it is released.
            boolean tryLockResult = lock.tryLock(10, TimeUnit.MILLISECONDS);
            if (tryLockResult) {
                iterator = new AsyncListIterator<>(lock, super.iterator());
            } else {
                //10ms内获取不到外部锁，进行一次拷贝，然后遍历拷贝锁住的list进行
                List<E> temp = new ArrayList<>();
                Iterator<E> source = super.iterator();
                while (source.hasNext()) {
                    temp.add(source.next());
                }
                iterator = temp.iterator();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            // An interrupt during the wait also falls back to a list copy, and the exception is
            // only printed.
            List<E> temp = new ArrayList<>(this);
            iterator = temp.iterator();
        }
        return iterator;
    }

    /**
     * Releases the hold left by a successful iterator() call. It must run on the holding thread,
     * once per successful acquire, or ReentrantLock throws IllegalMonitorStateException.
     */
    public void unLock() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AsyncHashSet.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 16065814)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 16065814);
            return;
        }
        lock.unlock();
    }
}
