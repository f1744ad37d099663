/*
 * Null-tolerant equality, hashing and ordering helpers for objects and Comparables.
 */
package com.meituan.android.mrn.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

public final class ObjectUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean equal(final Object o1, final Object o2) {
        if (PatchProxy.isSupport(new Object[]{o1, o2}, null, changeQuickRedirect, 14255396)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{o1, o2}, null, changeQuickRedirect, 14255396);
        } else {
            // Identical references, including two nulls, are equal; otherwise o1.equals decides,
            // and a null o1 against a non-null o2 is unequal.
            return o1 == o2 || (o1 != null && o1.equals(o2));
        }
    }

    public static int hash(final Object... o1) {
        if (PatchProxy.isSupport(new Object[]{o1}, null, changeQuickRedirect, 3992127)) {
            return (int) PatchProxy.accessDispatch(new Object[]{o1}, null, changeQuickRedirect, 3992127);
        } else {
            return Arrays.hashCode(o1);
        }
    }

    public static <T extends Comparable<T>> int compare(final T t1, final T t2) {
        if (PatchProxy.isSupport(new Object[]{t1, t2}, null, changeQuickRedirect, 16537494)) {
            return (int) PatchProxy.accessDispatch(new Object[]{t1, t2}, null, changeQuickRedirect, 16537494);
        } else {
            // A null t1 sorts first (-1); a null t2 with a non-null t1 is passed to t1.compareTo.
            if (t1 == t2) {
                return 0;
            } else if (t1 == null) {
                return -1;
            } else {
                return t1.compareTo(t2);
            }
        }
    }

    /**
     * Reads exactly o[0] to o[3], so fewer than four arguments throws
     * ArrayIndexOutOfBoundsException. A pair holding the same reference is skipped, and the first
     * other pair's compare result is returned, even when it is 0. For example, compareAll(a, a, 2,
     * 5) returns compare(2, 5), which is negative.
     */
    public static int compareAll(final Comparable... o) {
        if (PatchProxy.isSupport(new Object[]{o}, null, changeQuickRedirect, 10988433)) {
            return (int) PatchProxy.accessDispatch(new Object[]{o}, null, changeQuickRedirect, 10988433);
        } else {
            // compares the first two pairs
            for (int idx = 0; idx < 4; idx += 2) {
                final Comparable c1 = o[idx];
                final Comparable c2 = o[idx + 1];
                if (c1 == c2) {
                    continue;
                }
                return compare(c1, c2);
            }
            return 0;
        }
    }
}
