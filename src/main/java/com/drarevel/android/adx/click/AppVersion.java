/*
 * Reads the app's versionName from the PackageManager entry for the context's own package,
 * returning the string "undefined" when that lookup throws NameNotFoundException.
 */
package com.drarevel.android.adx.click;

import android.content.Context;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AppVersion {
    public static transient ChangeQuickRedirect changeQuickRedirect;

    public static String getVersionName(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7681817)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7681817);
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // Flag 0 requests no extra PackageInfo sections, since only versionName is read.
            return packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException unused) {
            return "undefined";
        }
    }
}
