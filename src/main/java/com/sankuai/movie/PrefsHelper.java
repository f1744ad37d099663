/*
 * Returns the app-private SharedPreferences file with the given name. It is always resolved
 * through the application context, so callers need no Context of their own.
 */
package com.sankuai.movie;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PrefsHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SharedPreferences getPreferences(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1861812) ? (SharedPreferences) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1861812) : MovieApplication.getAppContext().getSharedPreferences(str, Context.MODE_PRIVATE);
    }
}
