/*
 * Wraps a permission made of several OS permissions. isRequired passes the whole list to one
 * system checkPermissions call. isAvailable is true as soon as any single entry passes the system
 * check.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import com.meituan.android.privacy.interfaces.PermissionGuard;

import java.util.List;

public class ListPermission extends AbstractPermission {

    public List<String> permissions;

    public ListPermission(PermissionGuard permissionGuard, String groupName, String permissionName, List<String> permissions) {
        super(permissionGuard, groupName, permissionName);
        this.permissions = permissions;
    }

    @Override
    public final String[] getRequiredPermissions() {
        // Builds a new array on each call, taken from the list as it is at that moment.
        return permissions.toArray(new String[0]);
    }

    @Override
    public boolean isRequired() {
        return guard.getSys().checkPermissions(getRequiredPermissions());
    }

    @Override
    public boolean isAvailable() {
        boolean available = false;
        // An empty list never sets the flag, so isAvailable stays false.
        for (String permission : permissions) {
            if (guard.getSys().checkPermissions(permission)) {
                available = true;
                break;
            }
        }

        return available;
    }
}
