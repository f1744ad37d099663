/*
 * Null-tolerant list helpers: an emptiness test, a size that counts null as 0, an unboxing copy
 * into an int array and a bounds-checked lookup. Each method first passes its arguments and its
 * own id to PatchProxy.isSupport with the shared changeQuickRedirect, and when that returns true
 * it returns the accessDispatch result instead of running its body.
 */
package com.meituan.android.movie.tradebase.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ListUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null and empty lists both count as empty, so callers need no separate null check.
     */
    public static <T> boolean isListEmpty(List<T> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14002186)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14002186)).booleanValue();
        }
        return list == null || list.isEmpty();
    }

    public static <T> int getListSize(List<T> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14217827)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14217827)).intValue();
        } else if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Copies in order from index 0. out needs at least as many slots as in yields, or the write
     * past its end throws ArrayIndexOutOfBoundsException. A null element throws
     * NullPointerException on unboxing, and slots after the last element are left unchanged.
     */
    public static void copyIntegers(Iterable<Integer> in, int[] out) {
        Object[] objArr = {in, out};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2717266)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2717266);
            return;
        }
        int i = 0;
        for (Integer intValue : in) {
            out[i] = intValue.intValue();
            i++;
        }
    }

    /**
     * Returns null instead of throwing for a null or empty list or an index outside 0 to size-1,
     * e.g. index 3 of a 3-element list. A stored null element looks the same to the caller.
     */
    public static <T> T getItemAt(List<? extends T> list, int index) {
        Object[] objArr = {list, Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6342440)) {
            return (T) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6342440);
        } else if (list == null || list.isEmpty() || index < 0 || index >= list.size()) {
            return null;
        } else {
            return list.get(index);
        }
    }
}
