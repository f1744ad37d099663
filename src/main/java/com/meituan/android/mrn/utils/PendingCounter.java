/*
 * Counts pending items in an AtomicInteger. increment raises the count, decrement lowers it but
 * not below zero, and hasPending reports whether it is above zero. Each method first offers the
 * call to PatchProxy and skips its body when the call is dispatched.
 */
package com.meituan.android.mrn.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicInteger;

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
        // Quick exit: with a count of 0 the call returns and the count stays 0.
        if (!hasPending()) {
            return;
        }

        // The check above and this decrement are separate steps, so the decrement only
        // applies while the count is still above zero.
        int current;
        do {
            current = count.get();
            if (current <= 0) {
                return;
            }
        } while (!count.compareAndSet(current, current - 1));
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
