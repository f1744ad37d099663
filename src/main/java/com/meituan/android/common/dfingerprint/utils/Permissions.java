/*
 * Reports whether a permission is granted. It uses Context.checkSelfPermission only when both the
 * device and the app's targetSdkVersion are API 23 or higher, and PermissionChecker otherwise. Any
 * Throwable is logged and treated as not granted.
 */
package com.meituan.android.common.dfingerprint.utils;

import android.content.Context;
import android.os.Build;

import androidx.core.content.PermissionChecker;

import com.meituan.android.common.dfingerprint.utils.log.DFPLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Permissions {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A result of 0 is PackageManager.PERMISSION_GRANTED. For example, a device on API 30 running
     * an app with targetSdkVersion 22 takes the PermissionChecker branch, and so does any device
     * below API 23.
     */
    public static boolean isPermissionGranted(String permission, Context context) {
        Object[] args = {permission, context};
        ChangeQuickRedirect changeQuickRedirect = Permissions.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "44db3326d9c0bbe25993cff8771e9a68", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "44db3326d9c0bbe25993cff8771e9a68")).booleanValue();
        }
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                if (context.getApplicationContext().getApplicationInfo().targetSdkVersion >= 23) {
                    if (context.checkSelfPermission(permission) == 0) {
                        return true;
                    }
                    return false;
                } else if (PermissionChecker.checkSelfPermission(context, permission) == 0) {
                    return true;
                } else {
                    return false;
                }
            } else if (PermissionChecker.checkSelfPermission(context, permission) == 0) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable t) {
            DFPLog.error(t);
            return false;
        }
    }
}
