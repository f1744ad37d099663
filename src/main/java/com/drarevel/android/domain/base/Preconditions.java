/*
 * Static argument checks: checkNotNull throws a NullPointerException with the caller's message
 * when the reference is null, and isEmpty treats a null collection the same as one with no
 * elements. Both first offer the call to PatchProxy under a fixed method id and skip their own
 * body when it reports support.
 */
package com.drarevel.android.domain.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;

/**
 * Simple static methods to be called at the start of your own methods to verify
 * correct arguments and state.
 *
 *
 * 谓词类，通常用于对象的非空判断或者集合是否为空判断
 */
public final class Preconditions {
    /**
     * Passed to every PatchProxy check in this class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * check对象是否为空，如果为空，抛出错误
     */
    public static <T> void checkNotNull(T reference, String errorMessage) {
        Object[] args = {reference, errorMessage};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 1154494)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 1154494);
            return;
        }
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    /**
     * 判断集合是否为空
     */
    public static boolean isEmpty(Collection collection) {
        Object[] args = {collection};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16164172)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16164172);
        }
        // A null collection returns true without size being called.
        return collection == null || collection.size() == 0;
    }
}
