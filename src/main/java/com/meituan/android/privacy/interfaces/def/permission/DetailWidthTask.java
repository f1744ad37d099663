/*
 * Wraps the activity-recognition permission with checks that depend on the API level. Below KitKat
 * it is neither required nor available. From KitKat up to before Q it counts as required but not
 * available, because activity recognition only became a runtime permission in Q. From Q on, both
 * answers come from the system check. Under DefaultPermissionGuard.checkPermission, a KitKat-to-P
 * device therefore gets 2.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import android.Manifest;
import android.os.Build;

import com.meituan.android.privacy.interfaces.PermissionGuard;

public final class DetailWidthTask extends AbstractPermission {

    public DetailWidthTask(PermissionGuard permissionGuard, String groupName, String permissionName) {
        super(permissionGuard, groupName, permissionName);
    }

    @Override
    public final String[] getRequiredPermissions() {
        return new String[] { Manifest.permission.ACTIVITY_RECOGNITION };
    }

    @Override
    public final boolean isRequired() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return true;
        }
        return guard.getSys().checkPermissions(new String[] { Manifest.permission.ACTIVITY_RECOGNITION });
    }

    @Override
    public final boolean isAvailable() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        return guard.getSys().checkPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
    }
}
