/*
 * Holds two values of independent types in public, mutable fields, which the constructor sets
 * unless PatchProxy takes the call.
 */
package com.meituan.android.movie.tradebase.show.contract;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ValuePair<T, D> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public T first;
    public D second;

    /**
     * When PatchProxy.isSupport accepts the call, accessDispatch handles it and first and second
     * are left null.
     */
    public ValuePair(T t, D d) {
        Object[] objArr = {t, d};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12481076)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12481076);
            return;
        }
        this.first = t;
        this.second = d;
    }
}
