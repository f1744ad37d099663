/*
 * Reports whether apps are on the device by asking the PackageManager for a package's info.
 * isQqInstalled checks two fixed package names through isPackageInstalled and returns true if
 * either is found. Each method first lets a PatchProxy redirect take over the call before running
 * its own body.
 */
package com.sankuai.meituan.oauth;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AppInstallChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isQqInstalled(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 16608312)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 16608312)).booleanValue();
        } else if (isPackageInstalled(context, "com.tencent.mobileqq") || isPackageInstalled(context, "com.tencent.qqlite")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isPackageInstalled(Context context, String str) {
        Object[] args = {context, str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2987714)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 2987714)).booleanValue();
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            try {
                // Flag 0 asks for no extra details; only whether the lookup throws matters, and a
                // NameNotFoundException is read as not installed while other exceptions propagate.
                context.getPackageManager().getPackageInfo(str, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}
