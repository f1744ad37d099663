package com.meituan.msi.util;

import android.content.Context;

import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.Privacy;

/**
 * Whether the permission guard grants a privacy token the location permission.
 */
public class PermissionUtil {

    public static boolean isPermissionGranted(Context context, String token) {
        IPermissionGuard guard = Privacy.createPermissionGuard();
        return guard != null && guard.checkPermission(context, "Locate.once", token) > 0;
    }
}
