/*
 * Two static list helpers: one builds a resizable list from varargs, and the other treats null and
 * empty lists alike. Each first offers the call to PatchProxy.
 */
package com.sankuai.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CollectionUtils2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> List<T> listOf(T... elements) {
        Object[] objArr = {elements};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4617454)) {
            // Arrays.asList returns a fixed-size view, so copying it into an ArrayList lets
            // callers add and remove; listOf("a", "b") yields a resizable [a, b].
            return new ArrayList(Arrays.asList(elements));
        }
        return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4617454);
    }

    public static <T> boolean isListEmpty(List<T> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12861126)) {
            // Null counts as empty, so callers need no separate null check.
            return list == null || list.isEmpty();
        }
        return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12861126)).booleanValue();
    }
}
