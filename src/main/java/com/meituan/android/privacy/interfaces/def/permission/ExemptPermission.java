/*
 * Wraps a permission that needs no OS grant. Its null required list makes
 * DefaultPermissionGuard.checkPermission return 2 before any other test. isRequired is fixed at
 * true and isAvailable at false.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import com.meituan.android.privacy.interfaces.PermissionGuard;

public final class ExemptPermission extends AbstractPermission {

    public ExemptPermission(PermissionGuard permissionGuard, String groupName, String permissionName) {
        super(permissionGuard, groupName, permissionName);
    }

    @Override
    public final String[] getRequiredPermissions() {
        return null;
    }

    @Override
    public final boolean isRequired() {
        return true;
    }

    @Override
    public final boolean isAvailable() {
        return false;
    }
}
