/*
 * Supplies the guard that PermissionGuardFactory returns when PermissionGuardHolder holds a
 * provider.
 */
package com.meituan.android.privacy.interfaces;

public interface PermissionGuardProvider {
    IPermissionGuard getPermissionGuard();
}
