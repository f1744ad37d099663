/*
 * Two static list helpers, each of which first lets a registered patch redirect replace its body.
 */
package com.sankuai.android.spawn.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * list utils
 */
public final class ListUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> List<T> asMutableList(T... tArr) {
        Object[] objArr = {tArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10371087)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10371087);
        }
        // Copies into a new ArrayList because Arrays.asList returns a fixed-size view that rejects
        // add and remove and writes through to the array.
        return new ArrayList<>(Arrays.asList(tArr));
    }

    public static <T> boolean isEmpty(List<T> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9873921)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9873921);
        }
        // A null list counts as empty, so callers need no separate null check.
        return list == null || list.isEmpty();
    }

}
