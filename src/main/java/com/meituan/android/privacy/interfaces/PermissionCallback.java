package com.meituan.android.privacy.interfaces;

/**
 * A permission result listener that is called back on the main thread.
 */
public interface PermissionCallback extends PermissionResultListener {
}
