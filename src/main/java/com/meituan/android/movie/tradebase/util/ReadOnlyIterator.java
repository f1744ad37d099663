/*
 * Base for iterators that only read: subclasses supply hasNext and next, while remove is final and
 * refuses the operation.
 */
package com.meituan.android.movie.tradebase.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;

public abstract class ReadOnlyIterator<E> implements Iterator<E> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @Deprecated
    public final void remove() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Unless PatchProxy redirects the call, remove always throws
        // UnsupportedOperationException, so callers cannot remove elements through this iterator.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9734047)) {
            throw new UnsupportedOperationException();
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9734047);
    }
}
