/*
 * Holds a single mutable int, set by the constructor. A value can then be shared by reference and
 * changed in place, which a plain local int cannot be.
 */
package com.sankuai.movie.main.controller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ValueWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int value;

    public ValueWrapper(int value) {
        Object[] objArr = {value};
        ChangeQuickRedirect changeQuickRedirect = ValueWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9118418)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9118418);
            return;
        }
        this.value = value;
    }
}
