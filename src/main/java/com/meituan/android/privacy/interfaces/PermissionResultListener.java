package com.meituan.android.privacy.interfaces;

/**
 * Hears the outcome of a permission check or request: the permission asked for and its result code.
 */
public interface PermissionResultListener {
    void onResult(String permission, int result);
}
