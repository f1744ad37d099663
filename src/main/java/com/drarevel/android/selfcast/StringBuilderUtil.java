/*
 * Provides a static helper that returns a new StringBuilder already holding the given string; the
 * check below hands the call to an installed patch redirect instead when one is present.
 */
package com.drarevel.android.selfcast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringBuilderUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static StringBuilder createStringBuilder(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 1578393)) {
            return (StringBuilder) PatchProxy.accessDispatch(objArr, null, redirect, 1578393);
        }
        return new StringBuilder().append(str);
    }
}
