/*
 * Reads the running app's version name and package name for RequestParams.appendCommonQuery. Both
 * methods return an empty string when the Context is null, so callers can test the result with
 * TextUtils.isEmpty.
 */
package com.meituan.android.risk.mapi.params;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AppInfo {

    public static String getVersionName(Context context) {
        if (PatchProxy.isSupport(new Object[] {context}, null, changeQuickRedirect, 12242243)) {
            return (String) PatchProxy.accessDispatch(new Object[] {context}, null, changeQuickRedirect, 12242243);
        }
        // Stays empty if the package lookup throws. PackageInfo.versionName can itself be null,
        // and it is then returned as null.
        String versionName = "";
        if (context == null) {
            return versionName;
        }

        PackageManager packageManager = context.getPackageManager();
        try {
            // Flag 0 asks for no extra package data; only versionName is read from the result.
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getPackageName(Context context) {
        if (PatchProxy.isSupport(new Object[] {context}, null, changeQuickRedirect, 10804965)) {
            return (String) PatchProxy.accessDispatch(new Object[] {context}, null, changeQuickRedirect, 10804965);
        }
        if (context == null) {
            return "";
        }
        return context.getPackageName();
    }
	public static ChangeQuickRedirect changeQuickRedirect;
}
