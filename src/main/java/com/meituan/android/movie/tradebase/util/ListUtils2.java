/*
 * Checks whether an index can be read from a possibly null list.
 */
package com.meituan.android.movie.tradebase.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ListUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isValidIndex(List<?> list, int index) {
        if (PatchProxy.isSupport(new Object[]{list, index}, null, changeQuickRedirect, 10279197)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list, index}, null, changeQuickRedirect, 10279197)).booleanValue();
        }
        // For a list of size 3, indexes 0 to 2 pass and 3 or -1 fail; null or empty lists always
        // fail.
        return list != null && list.size() > 0 && index >= 0 && index < list.size();
    }
}
