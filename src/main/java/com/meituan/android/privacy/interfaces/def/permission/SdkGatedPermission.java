/*
 * A ListPermission that counts as required or available only when both the device API level and
 * the app's target SDK are at least minSdkVersion. For example, with minSdkVersion 33, device 34
 * and target 31, isSdkSupported is false, so both answers are false and the list is never checked.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.meituan.android.privacy.interfaces.PermissionGuard;

import java.util.List;

public final class SdkGatedPermission extends ListPermission {
    /**
     * Static, so it is shared by every instance. 0 means not yet loaded. The first call that finds
     * a context caches the app's targetSdkVersion, and a call without a context leaves it at 0 so
     * a later call tries again.
     */
    public static int targetSdkVersion = 0;
    /**
     * With the default of 0, both comparisons in isSdkSupported pass, so gating is off until
     * setMinSdkVersion is called.
     */
    public int minSdkVersion = 0;

    public SdkGatedPermission(PermissionGuard permissionGuard, String groupName, String permissionName,
                              List<String> permissions) {
        super(permissionGuard, groupName, permissionName, permissions);
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public final SdkGatedPermission setMinSdkVersion(int minSdkVersion) {
        this.minSdkVersion = minSdkVersion;
        return this;
    }

    @Override
    public final boolean isRequired() {
        return isSdkSupported() && super.isRequired();
    }

    private void loadTargetSdkVersion() {
        if (targetSdkVersion == 0) {
            Context context = guard.getContext(null);
            if (context != null) {
                ApplicationInfo info = context.getApplicationInfo();
                if (info != null) {
                    targetSdkVersion = info.targetSdkVersion;
                }
            }
        }
    }

    public final boolean isSdkSupported() {
        loadTargetSdkVersion();
        return Build.VERSION.SDK_INT >= minSdkVersion && targetSdkVersion >= minSdkVersion;
    }

    @Override
    public final boolean isAvailable() {
        return isSdkSupported() && super.isAvailable();
    }
}
