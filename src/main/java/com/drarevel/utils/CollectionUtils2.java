/*
 * Null-safe emptiness test for any Collection, which PatchProxy may answer in place of the body.
 */
package com.drarevel.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;

/**
 * 集合相关扩展库
 */
public final class CollectionUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判断集合是否为空
     */
    public static boolean isEmpty(Collection<?> collection){
        Object[] os = {collection};
        ChangeQuickRedirect changeQuickRedirect = CollectionUtils2.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 16328321)) {
            return (Boolean) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 16328321);
        }
        // null counts as empty, so null, an empty list and an empty set all give true.
        return null == collection || collection.size() == 0;
    }
}
