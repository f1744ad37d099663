/*
 * Wraps a PermissionResultListener so each permission result is first recorded on a
 * PermissionRecord and then passed on. The constructor stores the listener and record that
 * onResult later uses. Both methods first ask Robust's PatchProxy whether a hotfix replaces them,
 * and if so dispatch to it and return.
 */
package com.meituan.android.privacy.impl.permission;

import com.meituan.android.privacy.impl.PrivacyHelper;
import com.meituan.android.privacy.interfaces.PermissionResultListener;
import com.meituan.android.privacy.interfaces.monitor.PermissionRecord;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PermissionResultForwarder implements PermissionResultListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PermissionResultListener listener;
    public PermissionRecord record;

    public PermissionResultForwarder(PermissionResultListener listener, PermissionRecord record) {
        Object[] args = {listener, record};
        ChangeQuickRedirect redirect = PermissionResultForwarder.changeQuickRedirect;
        // Robust hotfix patch takes over when installed
        if (PatchProxy.isSupport(args, this, redirect, 9420967)) {
            PatchProxy.accessDispatch(args, this, redirect, 9420967);
            return;
        }
        // Both fields must be non-null before onResult runs, because onResult dereferences them
        // without checks.
        this.listener = listener;
        this.record = record;
    }

    @Override
    public void onResult(String permission, int result) {
        // The int result is boxed here so the patch dispatcher can receive all arguments as one
        // Object array.
        Object[] args = {permission, result};
        ChangeQuickRedirect redirect = PermissionResultForwarder.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3208298)) {
            PatchProxy.accessDispatch(args, this, redirect, 3208298);
            return;
        }
        // The record gets its result and elapsed time before the wrapped listener is notified.
        record.result = result;
        PrivacyHelper.markElapsedTime(record);
        listener.onResult(permission, result);
    }
}
