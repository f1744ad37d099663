/*
 * Holds one value plus a selected flag that starts false; ListSelector builds on it and sets the
 * flag once a valid index is chosen.
 */
package com.meituan.android.movie.tradebase.selection;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ValueHolder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public T value;

    public boolean selected;

    public ValueHolder(T value) {
        Object[] objArr = {value};
        ChangeQuickRedirect changeQuickRedirect = ValueHolder.changeQuickRedirect;
        // When PatchProxy handles the constructor, neither field is assigned here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 825742)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 825742);
            return;
        }
        this.selected = false;
        this.value = value;
    }

    public final T getValue() {
        return this.value;
    }
}
