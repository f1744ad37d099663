/*
 * Null-tolerant emptiness checks for collections and maps, and a helper that joins several arrays
 * into one new array.
 */
package com.meituan.passport.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

public final class CollectionUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isCollectionEmpty(Collection collection) {
        Object[] args = {collection};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 16706408)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 16706408)).booleanValue();
        }
        // Null counts as empty, so callers can skip their own null check.
        return collection == null || collection.isEmpty() || collection.size() == 0;
    }

    public static boolean isMapEmpty(Map map) {
        Object[] args = {map};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5051170)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 5051170)).booleanValue();
        }
        return map == null || map.isEmpty() || map.size() == 0;
    }

    public static <T> T[] concatArrays(T[] original, T[]... others) {
        Object[] args = {original, others};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 11888708)) {
            return (T[]) ((Object[]) PatchProxy.accessDispatch(args, null, redirect, 11888708));
        }
        // The length is the original's plus that of each non-null extra array. Arrays.copyOf then
        // makes an array of that length with the original's elements at the front and nulls after
        // them, keeping the original's runtime element type.
        int len = original.length;
        int offset = original.length;
        for (T[] other : others) {
            if (other != null) {
                len += other.length;
            }
        }
        T[] destArray = Arrays.copyOf(original, len);
        // Example: original {a,b} with others {c,d,e}, null and {} gives length 5. {c,d,e} is
        // copied at offset 2, the null and empty arrays are skipped, and the result is
        // {a,b,c,d,e}.
        for (T[] other : others) {
            if (!(other == null || other.length == 0)) {
                System.arraycopy(other, 0, destArray, offset, other.length);
                offset += other.length;
            }
        }
        return destArray;
    }
}
