/*
 * Resolves which IPermissionGuard to use: the provider's guard if PermissionGuardHolder holds a
 * provider, otherwise the shared DefaultPermissionGuard instance.
 */
package com.meituan.android.privacy.interfaces;

import com.meituan.android.privacy.interfaces.def.permission.DefaultPermissionGuard;

public final class PermissionGuardFactory {

    public static IPermissionGuard getPermissionGuard() {
        PermissionGuardProvider guardProvider = PermissionGuardHolder.getGuardProvider();
        return guardProvider != null ? guardProvider.getPermissionGuard() : DefaultPermissionGuard.getInstance();
    }
}
