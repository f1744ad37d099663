/*
 * StateMarker carrying one public boolean that callers may flip directly; it is false after normal
 * construction.
 */
package com.sankuai.movie.community.holder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FlagHolder implements StateMarker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean flag;

    public FlagHolder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FlagHolder.changeQuickRedirect;
        // A patched call skips the explicit assignment, but Java's field default already leaves
        // flag false.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13721439)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13721439);
        } else {
            this.flag = false;
        }
    }
}
