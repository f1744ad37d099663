/*
 * Permission callback that passes each result (permission name and action code) to the static
 * UploadPortraitJSHandler.onStoragePermissionResult. It also passes the handler, permission guard
 * and activity captured at construction, so the static method acts on the right instance.
 */
package com.meituan.passport.jsbridge.uploadportrait;

import android.app.Activity;

import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.PermissionCallback;

public final class PermissionResultListener implements PermissionCallback {
    public final UploadPortraitJSHandler handler;
    public final IPermissionGuard permissionGuard;
    public final Activity activity;

    public PermissionResultListener(UploadPortraitJSHandler handler, IPermissionGuard permissionGuard, Activity activity) {
        this.handler = handler;
        this.permissionGuard = permissionGuard;
        this.activity = activity;
    }

    @Override
    public final void onResult(String permissionName, int action) {
        UploadPortraitJSHandler.onStoragePermissionResult(handler, permissionGuard, activity, permissionName, action);
    }
}
