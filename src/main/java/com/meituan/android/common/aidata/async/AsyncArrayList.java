package com.meituan.android.common.aidata.async;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * ArrayList whose mutating calls each hold one ReentrantLock for the length of the call. Reads
 * such as get and size are not overridden and take no lock. iterator() may keep the lock held
 * after it returns.
 */
public class AsyncArrayList<E> extends ArrayList<E> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every mutator and by the iterators built in iterator().
     */
    public Lock lock;

    public AsyncArrayList() {
        super();
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AsyncArrayList.changeQuickRedirect;
        // When the redirect takes the call, the constructor returns before lock is assigned, so
        // lock stays null.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 8528341)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 8528341);
            return;
        }
        lock = new ReentrantLock();
    }

    @Override
    public boolean add(E e) {
        Object[] os = {e};
        ChangeQuickRedirect changeQuickRedirect = AsyncArrayList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 3762928)) {
            return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 3762928);
        }
        boolean result = false;
        try {
            // The lock is reentrant, so a thread already holding it from iterator() can still add
            // here. Other threads block until it is released.
            lock.lock();
            result = super.add(e);
        } finally {
            lock.unlock();
        }
        return result;
    }

    @Override
    public void add(int index, E element) {
        Object[] os = {index, element};
        ChangeQuickRedirect changeQuickRedirect = AsyncArrayList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 5742425)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 5742425);
            return;
        }
        try {
            lock.lock();
            super.add(index, element);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public E set(int index, E element) {
        Object[] os = {index, element};
        ChangeQuickRedirect changeQuickRedirect = AsyncArrayList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 5814503)) {
            return (E) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 5814503);
        }
        try {
            lock.lock();
            // Returning from inside try still runs finally, so the lock is released after the old
            // element is returned.
            return super.set(index, element);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        Object[] os = {c};
        ChangeQuickRedirect changeQuickRedirect = AsyncArrayList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 78738)) {
            return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 78738);
        }
        boolean result = false;
        try {
            lock.lock();
            result = super.addAll(c);
        } finally {
            lock.unlock();
        }
        return result;
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> c) {
        Object[] os = {index, c};
        ChangeQuickRedirect changeQuickRedirect = AsyncArrayList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 4311342)) {
            return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 4311342);
        }
        boolean result = false;
        try {
            lock.lock();
            result = super.addAll(index, c);
        } finally {
            lock.unlock();
        }
        return result;
    }

    @Override
    public void clear() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AsyncArrayList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 11890166)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 11890166);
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
    public boolean remove(Object o) {
        Object[] os = {o};
        ChangeQuickRedirect changeQuickRedirect = AsyncArrayList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 12448149)) {
            return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 12448149);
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
    public E remove(int index) {
        Object[] os = {index};
        ChangeQuickRedirect changeQuickRedirect = AsyncArrayList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 6465053)) {
            return (E) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 6465053);
        }
        E result = null;
        try {
            lock.lock();
            result = super.remove(index);
        } finally {
            lock.unlock();
        }
        return result;
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        Object[] os = {c};
        ChangeQuickRedirect changeQuickRedirect = AsyncArrayList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 14882820)) {
            return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 14882820);
        }
        boolean result = false;
        try {
            lock.lock();
            result = super.removeAll(c);
        } finally {
            lock.unlock();
        }
        return result;
    }

    @Override
    public Iterator<E> iterator() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AsyncArrayList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 14670582)) {
            return (Iterator<E>) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 14670582);
        }
        Iterator<E> iterator = null;
        try {
            // Waits at most 10 ms. On success the lock stays held after this method returns and
            // goes with the backing iterator into AsyncListIterator. Writers on other threads wait
            // until it is released.
            boolean tryLockResult = lock.tryLock(10, TimeUnit.MILLISECONDS);
            if (tryLockResult) {
                iterator = new AsyncListIterator<>(lock, super.iterator());
            } else {
                //10ms内获取不到外部锁，进行一次拷贝，然后遍历拷贝锁住的list进行
                List<E> temp = new ArrayList<>(this);
                iterator = temp.iterator();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            // An interrupt during the wait also falls back to a snapshot copy, and the exception
            // is only printed.
            List<E> temp = new ArrayList<>(this);
            iterator = temp.iterator();
        }
        return iterator;
    }

    /**
     * Releases the lock left held by a successful iterator() call. Only the holding thread may
     * call this, or ReentrantLock throws IllegalMonitorStateException. Holds count up, so each
     * successful acquire needs one matching release.
     */
    public void unLock() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AsyncArrayList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 15483424)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 15483424);
            return;
        }
        lock.unlock();
    }
}
