package com.meituan.android.mrn.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Pending count shared across threads that should never read below zero.
 */
public final class PendingCounter {

    public AtomicInteger count;

    public PendingCounter() {
        Object[] objArr = {};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9154997)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9154997);
            return;
        }
        count = new AtomicInteger(0);
    }

    public final void increment() {
        Object[] objArr = {};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11105416)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11105416);
            return;
        }
        count.incrementAndGet();
    }

    // 计数减一，不低于0
    public final void decrement() {
        Object[] objArr = {};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4095554)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4095554);
            return;
        }
        // At zero, a decrement without a matching increment is ignored.
        if (!hasPending()) {
            return;
        }

        // The check above and this decrement are separate steps. Two threads can both pass at
        // count 1 and reach -1, so the count is reset to 0.
        if (count.decrementAndGet() < 0) {
            count.set(0);
        }
    }

    // 计数是否大于0
    public final boolean hasPending() {
        Object[] objArr = {};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10330522)) {
            return (boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10330522);
        }
        return count.get() > 0;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
