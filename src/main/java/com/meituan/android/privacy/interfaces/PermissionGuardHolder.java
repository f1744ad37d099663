/*
 * Keeps the PermissionGuardProvider in a static field; getGuardProvider returns it, which is null
 * until it is assigned.
 */
package com.meituan.android.privacy.interfaces;

public final class PermissionGuardHolder {
    public static boolean initialized;
    public static PermissionGuardProvider guardProvider;

    public static PermissionGuardProvider getGuardProvider() {
        return guardProvider;
    }
}
