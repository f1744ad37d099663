/*
 * Static helpers that show a short message through SnackbarUtils, from either a string or a string
 * resource id, always passing duration value 1. Each one first lets PatchProxy take over when it
 * reports a redirect.
 */
package com.sankuai.movie.map.toast;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;

public final class SnackbarHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showMessage(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8209675)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8209675);
        } else {
            SnackbarUtils.showWithDuration(context, str, 1);
        }
    }

    /**
     * This overload treats i as a string resource id and leaves resolving it to SnackbarUtils.
     */
    public static void showMessage(Context context, int i) {
        Object[] objArr = {context, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15262047)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15262047);
        } else {
            SnackbarUtils.showResourceWithDuration(context, i, 1);
        }
    }
}
