/*
 * Maps SearchOptions to an int type code by delegating to SearchOptionsResolver.resolveType,
 * unless an installed redirect supports this method id and supplies the value.
 */
package com.sankuai.meituan.mapsdk.outlinecore.options;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SearchOptionsUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int resolveType(SearchOptions mapOptions) {
        Object[] args = {mapOptions};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 7317230) ? ((Integer) PatchProxy.accessDispatch(args, null, redirect, 7317230)).intValue() : com.sankuai.meituan.mapsdk.internal.SearchOptionsResolver.resolveType(mapOptions);
    }
}
