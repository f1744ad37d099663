/*
 * Delivers a JSON result or an exception to a JsonCallback and does nothing when the callback is
 * null, so callers such as the feature query collector need no null check of their own.
 */
package com.sankuai.waimai.alita.core.base.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.alita.core.feature.JsonCallback;

import org.json.JSONObject;

public final class CallbackUtil<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void notifySuccess(JsonCallback callback, JSONObject jsonObject) {
        Object[] objArr = {callback, jsonObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport accepts the arguments, accessDispatch handles the call and the
        // body below is skipped; the other methods in these files open with the same check.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5666414)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5666414);
        } else if (callback != null) {
            callback.onSuccess(jsonObject);
        }
    }

    public static void notifyError(JsonCallback callback, Exception exc) {
        Object[] objArr = {callback, exc};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7100446)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7100446);
        } else if (callback != null) {
            callback.onError(exc);
        }
    }
}
